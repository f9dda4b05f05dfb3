package com.meltavex.mini.android.view.apng.assist;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meltavex.library.apng.ApngReader;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class FileUtils {
	/**
	 * Truncates any existing file first. Returns true only if the whole copy and both closes
	 * succeed; any IOException yields false.
	 */
	private static boolean saveStreamToFile(InputStream inputStream,File file) {
		FileOutputStream fops = null;
		try {
			fops = new FileOutputStream(file,false);
			byte buffer[] = new byte[1024];
			int length = 0;
			// read returns -1 at end of stream, which ends the loop.
			while((length = inputStream.read(buffer)) > 0) { 
				fops.write(buffer, 0, length);
			}
			fops.close();
			fops = null;
			inputStream.close();
			return true;
		} catch (FileNotFoundException e) { 
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fops != null) {
				try {
					fops.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 解码图片为bitmap
	 * @param filePath 图片文件路径
	 * @return 解码后的bitmap, 失败返回null
	 */
	private static Bitmap decodeFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		DisplayMetrics metrics = RenrenApplication.getContext()
				.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		
		// The screen width and height above are read but not passed on; decoding is at full size.
		Bitmap result = decodeBitmap(filePath);
		return result;
	}

	private static InputStream openAsset(String asset) throws IOException {
		// Strips the assets scheme prefix so AssetManager gets a path relative to the assets
		// folder.
		asset = RecyclingUtils$Scheme.ASSETS.crop(asset);
		AssetManager mgr = RenrenApplication.getContext().getAssets();
		return mgr.open(asset);
	}

	/**
	 * Returns the base name without extension of a filename.
	 *
	 * <pre>
	 * a/b/c.txt --> c
	 * a.txt --> a
	 * a/b/c --> c
	 * a/b/c/ --> <emptystring>
	 * </pre>
	 *
	 * @param filename  the name to query, null returns null
	 * @return the name of the file without the path, or an empty string if <code>none</code>
	 */
	public static String getBaseName(String filename) {
		if (filename == null) {
			return null;
		}
		int index = lastSeparatorIndex(filename);
		String name = filename.substring(index + 1);

		return getPathWithoutExtension(name);
	}

	/**
	 * Returns the extension of a file.
	 *
	 * <pre>
	 * a/b/c.png --> png
	 * a/b.jpeg/c --> ""
	 * </pre>
	 *
	 * @param filename  the filename to retrieve the extension of.
	 * @return the extension of the file or an empty string if none or <code>null</code>
	 *  if filename was <code>null</code>
	 */
	public static String getExtension(String filename) {
		if (filename == null) {
			return null;
		}
		int index = lastExtensionIndex(filename);
		if (index == -1) {
			return "";
		} else {
			return filename.substring(index + 1);
		}
	}

	/**
	 * Returns the name of a file.
	 *
	 * <pre>
	 * a/b/c.png --> c.png
	 * a/b.jpeg/c --> c
	 * a/b/c --> c
	 * a/b/c/ --> <emptystring>
	 * </pre>
	 *
	 * @param filename  文件地址 
	 * @return the name of the file without the path
	 */
	private static String getName(String filename) {
		if (filename == null) {
			return null;
		}
		int index = lastSeparatorIndex(filename);
		return filename.substring(index + 1);
	}

	/**
	 * 删除该目录下面的文件
	 */
	public static void clearDirectory(File dirname) {
		// Only plain files at the top level are removed; subdirectories and their contents stay,
		// since deleteFile skips non-files.
		if ((dirname.exists()) && (dirname.isDirectory())) {
			File[] files = dirname.listFiles();
			// listFiles returns null on an I/O error or when the path is not a readable directory.
			if(files == null){
				return;
			}
			if(files.length == 0){
				return;
			}
			for(int i = 0; i < files.length; i++){
				deleteFile(files[i]);
			}
		}
	}
	
	public static void deleteFileByPath(String path){
		if(!TextUtils.isEmpty(path)){
			File file = new File(path);
			deleteFile(file);
		}
	}
	
	public static void deleteFile(File file){
		if((file != null) && file.exists() && file.isFile()){
			file.delete();
		}
	}
	
	private static int lastSeparatorIndex(String path) {
		if (path == null) {
			return -1;
		}
		// Accepts both '/' and '\' as separators; gives -1 when neither occurs, so substring(index
		// + 1) keeps the whole string.
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	/**
	 * Removes the extension from a filename.
	 *
	 * <pre>
	 * a/b/c.ext --> a/b/c
	 * a/b/c --> a/b/c
	 * a.b/c --> a.b/c
	 * </pre>
	 *
	 * @param filename  the filename to query, null returns null
	 * @return the filename minus the extension
	 */
	private static String getPathWithoutExtension(String filename) {
		if (filename == null) {
			return null;
		}
		int index = lastExtensionIndex(filename);
		if (index == -1) {
			return filename;
		} else {
			return filename.substring(0, index);
		}
	}

	private static int lastExtensionIndex(String path) {
		if (path == null) {
			return -1;
		}
		int extensionPos = path.lastIndexOf('.');
		int lastSeparator = lastSeparatorIndex(path);
		// A dot before the last separator belongs to a folder, so "a.b/c" (dot 1, separator 3) has
		// no extension and gives -1.
		return lastSeparator > extensionPos ? -1 : extensionPos;
	}

	/**
	 *  获取APng图片的图片大小
	 * @param filePath 文件地址
	 * @return 宽高类 0是宽度，1是高度
	 */
	public static int[] getApngSize(String filePath) {
		File target = new File(filePath);
		if (target.exists()) {
			// A file that exists but is not APNG is deleted, so getCachedFile fetches it again on
			// the next call. A missing or rejected file gives null.
			boolean isApng = FileUtils.isApngFile(target);
			if (isApng) {
				return FileUtils.getImageSize(filePath);
			} else {
				FileUtils.deleteFile(target);
			}
		}
		return null;
	}
	
	/**
	 * 解码Bitmap
	 */
	private static Bitmap decodeBitmap(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		 try {
			 bitmap = BitmapFactory.decodeFile(filePath,opts);
			 
		 } catch (Throwable e) {
			 e.printStackTrace();
			 
		 }

		return bitmap;
	}

	/**
	 * 获取图片的宽高
	 * @param filePath 图片文件路径
	 * @return 长度为2的整型数组, 0 = 宽度, 1 = 高度
	 */
	public static int[] getImageSize(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Reads only the header for the size, so no pixel memory is allocated.
		opts.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeFile(filePath,opts);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Returned even when decoding fails, holding whatever the options report rather than null.
		return new int[]{opts.outWidth,opts.outHeight};
	}

	public static File getCachedFile(String imageUri) {
		if (TextUtils.isEmpty(imageUri)) {
			return null;
		}
		File result = null;
		String imagePath = ApngDownloadUtil.getFileCachePath(imageUri);
		if (!TextUtils.isEmpty(imagePath)) {
			result = new File(imagePath);
			// The returned File may still not exist if the copy or download fails, so callers must
			// check exists().
			if (!result.exists()) {
				if(RecyclingUtils$Scheme.ofUri(imageUri) == RecyclingUtils$Scheme.ASSETS){
					try {
						String filePath = RecyclingUtils$Scheme.ASSETS.crop(imageUri);
						AssetManager mgr = RenrenApplication.getContext().getAssets();
						InputStream assetStream = mgr.open(filePath);
						if (!saveStreamToFile(assetStream,result)) {
							deleteFile(result);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} 
				}else{
					try {
						URL mImageUrl = new URL(imageUri);
						// Blocking network read; on the main thread this throws
						// NetworkOnMainThreadException and no file is written.
						InputStream is = mImageUrl.openStream();
						if (!saveStreamToFile(is,result)) {
							deleteFile(result);
						}
					}  catch (NetworkOnMainThreadException e) {
						e.printStackTrace();
						
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} 
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断是否为apng文件
	 * @param file apng文件
	 * @return 如果是apng返回true,其他返回false
	 */
	public static boolean isApngFile(File file) {
		// Any parse error, including a missing file, counts as not APNG.
		// A file is APNG when it is a PNG with an animation control (acTL) chunk.
		try {
			ApngReader apngReader = new ApngReader(file.getAbsolutePath());
		    return apngReader.getActlChunk() != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
