/*
 * Provides industry and job data from a SQLite file that ships zipped in the app's assets. On
 * construction the file is unpacked as industry.db into the app's databases directory when absent,
 * then opened. loadIndustries builds each industry with its list of jobs, and getJobFullName turns
 * a job number into an "industry-job" label. The two tables are linked by job.industry_id being
 * one less than industry._id, and both methods apply that offset in opposite directions.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IndustriesDataHelper
{
    /**
     * Created lazily by getInstance; the first caller's context fixes the database paths.
     */
    private static IndustriesDataHelper instance;

    /**
     * Stays null when the asset could not be prepared, because the constructor opens it only on
     * success.
     */
    private SQLiteDatabase database;

    private String databaseDir;

    private String databasePath;

    /**
     * Scratch values for getJobFullName, cleared at the start of each lookup.
     */
    private String jobName;

    private String industryName;

    private String fullName;

    /**
     * Reads every industry row and, for each one, runs a second query for its jobs. Each
     * IndustryClass gets the industry's name and the jobs' names and job_num values.
     */
    private List<IndustryClass> loadIndustries() {

        List<IndustryClass> industries = new ArrayList<IndustryClass>();

        Cursor cursor = database.rawQuery("select * from industry", null);

        if (cursor == null) {

            return industries;

        }

        while (cursor.moveToNext()) {

            int name_index = cursor.getColumnIndex("name");

            int id_index = cursor.getColumnIndex("_id");

            // The offset maps an industry to its jobs: industry _id 3 selects jobs whose
            // industry_id is 2.
            int industry_id = cursor.getInt(id_index) - 1;
            String name = cursor.getString(name_index);

            String query = "select * from job where industry_id = " + industry_id;
            IndustryClass iclass = new IndustryClass();
            List<JobClass> jobs = new ArrayList<JobClass>();
            Cursor c = database.rawQuery(query, null);

            // If the job query gives no cursor, the industries gathered so far are returned.
            if (c == null) return industries;

            while (c.moveToNext()) {
                int name_index1 = c.getColumnIndex("name");
                int id_index1 = c.getColumnIndex("job_num");

                String name1 = c.getString(name_index1);
                int jobId = c.getInt(id_index1);

                JobClass job = new JobClass();
                job.id = jobId;
                job.name = name1;
                jobs.add(job);
            }

            if (c != null) {
                c.close();
            }

            iclass.name = name;
            iclass.jobs = jobs;
            industries.add(iclass);
        }

        if (cursor != null) {

            cursor.close();

        }

        return industries;

    }

    /**
     * Extracts every entry under path. Errors inside the loop are printed, the partly written
     * file is deleted and the error is passed on to the caller.
     */
    private static void unzip(InputStream is, String path) throws IOException {
        FileOutputStream os = null;

        ZipInputStream zis = null;
        File f = null;
        try {
            ZipEntry entry;
            zis = new ZipInputStream(is);

            while ((entry = zis.getNextEntry()) != null) {

                // Each entry recreates the target directory; mkdir makes only the last level and
                // does nothing when it already exists.
                f = new File(path);
                f.mkdir();
                if (entry.isDirectory()) {// if its a directory, create it
                    String name = entry.getName();
                    // A zip directory entry's name ends with "/", so dropping the last character
                    // leaves the bare directory name.
                    name = name.substring(0, name.length() - 1);
                    f = new File(path + File.separator + name);
                    f.mkdir();
                    continue;
                }

                f = new File(path + File.separator + entry.getName());
                // Entry names are joined to path as they are, so a nested file needs its directory
                // entry to come earlier in the archive.
                f.createNewFile();
                os = new FileOutputStream(f);
                byte[] buf = new byte[1024];
                int size = -1;
                // Copies the entry in 1024-byte chunks until read returns -1 at the entry's end.
                while ((size = zis.read(buf)) > 0) {
                    os.write(buf, 0, size);
                    os.flush();
                }
                os.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (f != null) f.delete();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            if (f != null) f.delete();
            throw e;
        } finally {
            if (zis != null) {
                zis.close();
            }
            if (os != null) {
                os.close();
            }
        }

    }

    private IndustriesDataHelper(Context context) {
        // The path is built from the package name under /data/data, where the app's databases
        // directory lives.
        databaseDir = "/data/data/" + context.getPackageName() + File.separator + "databases";
        databasePath = this.databaseDir + File.separator + "industry.db";
        try {
            boolean success = prepareDatabase(context);
            if (success) {
                database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean prepareDatabase(Context context) throws IOException {
        boolean success = false;

        InputStream zipInputStream = null;
        try {
            AssetManager am = context.getAssets();

            // The asset is opened on every call, even when industry.db already exists and will not
            // be unpacked.
            zipInputStream = am.open("jobs_db.zip");

            File file = new File(this.databasePath);
            // Unpacks only when industry.db is missing, so an existing file is never replaced by
            // the asset. The result is false if the asset cannot be opened or unpacked.
            if (!file.exists()) unzip(zipInputStream, this.databaseDir);

            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                zipInputStream.close();
            }
        }
        return success;
    }

    /**
     * Runs the same prepare-then-open steps as the constructor.
     */
    private void reopenDatabase(Context context) {
        try {
            boolean success = prepareDatabase(context);
            if (success) {
                database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static IndustriesDataHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IndustriesDataHelper(context);
        }

        return instance;
    }

    /**
     * Returns "industry-job", and when several rows match, the last one wins. A job number with
     * no row returns "未填写".
     */
    private String getJobFullName(Long jobNum) {
        // The job number is concatenated straight into the SQL text.
        String query = "select * from job where job_num = " + jobNum;
        jobName = null;
        industryName = null;
        Cursor cursor = database.rawQuery(query, null);

        IndustryClass iclass;
        JobClass jclass;
        if (cursor == null) return "未填写";

        while (cursor.moveToNext()) {
            int name_index = cursor.getColumnIndex("name");
            int industry_id1_index = cursor.getColumnIndex("industry_id");
            int industry_id1 = cursor.getInt(industry_id1_index);

            jobName = cursor.getString(name_index);

            // The opposite offset from loadIndustries: a job whose industry_id is 4 looks up the
            // industry with _id 5.
            query = "select * from industry where _id = " + (industry_id1 + 1);
            jclass = new JobClass();
            Cursor c = database.rawQuery(query, null);

            if (c == null) {
                return "未填写";
            }
            while (c.moveToNext()) {
                int industry_id_index = c.getColumnIndex("name");

                industryName = c.getString(industry_id_index);
                iclass = new IndustryClass();
            }

            if (c != null) {
                c.close();
            }

        }

        if (cursor != null) {
            cursor.close();
        }

        // If a job matched but no industry row did, industryName stays null and the result reads
        // "null-" followed by the job name.
        if (jobName == null) return "未填写";
        fullName = industryName + "-" + jobName;
        return fullName;
    }

    /**
     * Inner (non-static) class, so each instance is tied to a helper; holds an industry name and
     * its jobs.
     */
    class IndustryClass {
        public String name;
        public List<JobClass> jobs;

    }

    /**
     * id holds the job's job_num column, not its row id.
     */
    class JobClass {
        public int id;
        public String name;

    }
}
