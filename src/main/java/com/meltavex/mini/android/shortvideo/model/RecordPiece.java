/*
 * Models one recorded segment: its frame ids, audio file name, duration and flags, plus the audio
 * recorder that captures its sound and an optional background job that makes a reversed copy of
 * that audio. Audio uses a BufferedAudioRecorder when audioExtension contains "wav", or a
 * MediaRecorder when it contains "mp4". The calls run in order: startRecording (which prepares the
 * recorder), then finishRecording. toString and serialize write pieces as text, one per line, and
 * parseFromString reads that text back. Static fields such as cacheDir, the extensions, the naming
 * strategy and the frame-lookup cursor are shared by every piece.
 */
package com.meltavex.mini.android.shortvideo.model;

import android.content.Context;
import android.media.MediaRecorder;

import com.meltavex.mini.android.shortvideo.util.BufferedAudioRecorder;
import com.meltavex.mini.android.shortvideo.util.LogUtils;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;
import com.meltavex.mini.android.shortvideo.util.ThreadUtils;
import com.meltavex.mini.android.shortvideo.utils.SVFFMpegManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RecordPiece {
    static final String TAG = "RecordPiece";

    /**
     * Cursor kept between findPieceByFrame calls: lastPieceIndex is the piece last reached, and
     * offset counts the frames of all pieces before it. Both are static, so every list passed in
     * shares them.
     */
    private static int lastPieceIndex;
    private static int offset;
    private static NamingStrategies namingStrategy = NamingStrategies.AutoIncrement;
    private MediaRecorder mediaRecorder;
    private BufferedAudioRecorder audioRecorder;
    public static String cacheDir;
    public static String audioExtension = "wav";
    public static String wavExtension = "wav";
    public static String imageExtension = "jps";
    public static String videoExtension = "mp4";
    private static String cachePrefix;
    public List<Integer> frameIds;
    public int pieceId;
    public boolean discarded;
    /**
     * Only assigned here; nothing else in this class reads or writes it.
     */
    public int status = 0;
    public String audioFileName = null;
    /**
     * Volatile because the background job in reverseAudio writes it while other threads read it. A
     * value of "" means reversal was scheduled but has not succeeded.
     */
    public volatile String reversedFileName;
    /**
     * Zero means nothing was recorded, and serialize skips such pieces.
     */
    private Long duration = 0L;
    private Context context;
    public boolean reversePending;
    private String tempName;
    private String tempPath;
    /**
     * 1 means audio is captured; any other value makes startRecording clear audioFileName. Written
     * and parsed under the "rs" key.
     */
    public int recordStatus = 1;
    public int fileFlag = 0;
    private boolean recording = false;
    private String tempRecordPath;
    private boolean ready;
    private long startTime;

    /**
     * With a non-null context this overwrites the shared static cacheDir for all pieces. Example:
     * pieceId 3 and tempRecordPath "/x/" give cacheDir "/x/cache/", audio "3.wav" and temp file
     * "/x/cache/rec.tmp". With a null context, as in parseFromString, audioFileName and
     * tempRecordPath stay null. The context is never stored.
     */
    public RecordPiece(int pieceId, Context context, String tempRecordPath) {
        this.pieceId = pieceId;
        frameIds = new LinkedList<Integer>();
        if (context != null) {
            cacheDir = tempRecordPath + "cache" + File.separator;
            audioFileName = pieceId + "." + audioExtension;
            this.tempRecordPath = cacheDir + "rec.tmp";
        }
    }

    private RecordPiece(int pieceId, String tempRecordPath) {
        this(pieceId, null, tempRecordPath);
    }

    /**
     * AutoIncrement names the image by the global frame number. ByPieceIncrement uses the pieceId
     * and the frame's position relative to the piece's first frame id, so frameIds must not be
     * empty. Example: pieceId 2, first frame 40, num 43, flag "", blur only: "2_3.blur.jps".
     */
    private String buildFileName(int num, String flag, boolean blur, boolean reverse) {
        String name = null;
        switch (namingStrategy) {
            case AutoIncrement:
                if (blur) {
                    if (reverse) {
                        name = "" + num + flag + ".blur." + "rev." + imageExtension;
                    } else {
                        name = "" + num + flag + ".blur." + imageExtension;
                    }
                } else {
                    name = "" + num + flag + "." + imageExtension;
                }
                break;
            case ByPieceIncrement:
                if (blur) {
                    if (reverse) {
                        name = "" + pieceId + "_" + (num - frameIds.get(0)) + flag + ".blur." + "rev." + imageExtension;
                    } else {
                        name = "" + pieceId + "_" + (num - frameIds.get(0)) + flag + ".blur." + imageExtension;
                    }
                } else {
                    name = "" + pieceId + "_" + (num - frameIds.get(0)) + flag + "." + imageExtension;
                }
                break;

        }
        return name;
    }

    private String buildDefaultFileName(int num, boolean blur, boolean reverse) {
        return buildFileName(num, "", blur, reverse);
    }


    public static enum NamingStrategies {
        AutoIncrement, ByPieceIncrement
    }

    /**
     * The text before the first "@" must be an int piece id. The rest is split on ':', ',' or ';'.
     * A key ("v", "a", "t", "f", "rs") sets arg, the segments after it are its values, and "#"
     * ends the key. Segments seen with no key set, including unknown keys, are ignored. Example:
     * "5@;v:10,11,#;t:900,#" gives piece 5, frames [10, 11], duration 900.
     */
    public static RecordPiece parseFromString(String input, String container) {

        int index = input.indexOf("@");
        if (index < 0) {
            return null;
        }
        int pieceId = Integer.parseInt(input.substring(0, index));
        input = input.substring(input.indexOf("@") + 1);

        String[] parts = input.split("[:,;]");
        RecordPiece piece = new RecordPiece(pieceId, container);
        piece.frameIds = new ArrayList<Integer>();
        String arg = null;
        for (String seg : parts) {
            // Empty segments come from adjacent separators, such as the ";" right after "@".
            if (seg.equals("")) {
                continue;
            }
            if (arg != null) {
                if (seg.equals("#")) {
                    arg = null;
                    continue;
                } else if (arg.equals("v")) {
                    piece.frameIds.add(Integer.parseInt(seg));
                } else if (arg.equals("a")) {
                    // The stored value is a name without extension; the current audioExtension is
                    // appended.
                    piece.audioFileName = "" + seg + "." + audioExtension;
                } else if (arg.equals("t")) {
                    piece.duration = Long.parseLong(seg);
                } else if (arg.equals("f")) {
                    piece.fileFlag = Integer.parseInt(seg);
                } else if (arg.equals("rs")) {
                    piece.recordStatus = Integer.parseInt(seg);
                }

            } else {
                if (seg.equals("v") || seg.equals("a") || seg.equals("t") || seg.equals("f")
                        || seg.equals("rs")) {
                    arg = seg;
                }
            }
        }
        return piece;
    }

    /**
     * Writes the layout parseFromString reads. The "a" entry holds the pieceId rather than the
     * file name, so parsing rebuilds "<pieceId>.<audioExtension>". Example:
     * "5@;v:10,11,#;a:5,#;t:900,#;f:0,#;rs:1,#".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("" + pieceId + "@");
        sb.append(";v:");
        for (int id : frameIds) {
            sb.append("" + id + ",");
        }
        sb.append("#");

        if (audioFileName != null) {
            sb.append(";a:" + pieceId + ",#");

        }
        sb.append(";t:" + duration + ",#");

        sb.append(";f:" + fileFlag + ",#");
        sb.append(";rs:" + recordStatus + ",#");

        return sb.toString();
    }

    /**
     * Leaves out discarded pieces and those with zero duration. Whether a newline follows depends
     * on whether the list has more elements, not on whether they are written.
     */
    public static String serialize(List<RecordPiece> mPieces) {

        StringBuilder sb = new StringBuilder();
        for (Iterator<RecordPiece> ite = mPieces.iterator(); ite.hasNext(); ) {
            RecordPiece piece = ite.next();
            if (piece.duration == 0) {
                continue;
            }
            if (piece.discarded) {
                continue;
            }
            sb.append(piece.toString());
            if (ite.hasNext()) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Discarded pieces are not counted.
     */
    public static int countFrames(List<RecordPiece> mPieces) {
        int total = 0;
        for (RecordPiece piece : mPieces) {
            if (piece.discarded) {
                continue;
            }
            total += piece.frameIds.size();
        }
        return total;
    }

    /**
     * Unlike countFrames, discarded pieces are included. Each piece adds getDuration, so every
     * non-zero duration counts as at least 1.
     */
    public static long totalDuration(List<RecordPiece> mPieces) {
        long total = 0;
        for (RecordPiece piece : mPieces) {
            total += piece.getDuration();
        }
        return total;
    }

    /**
     * Gives the first frame id of the first non-empty piece as text, or null if every piece is
     * empty.
     */
    private static String firstFrameId(List<RecordPiece> mPieces) {
        for (RecordPiece piece : mPieces) {
            if (piece.frameIds.size() > 0) {
                return "" + piece.frameIds.get(0);
            }
        }
        return null;
    }

    /**
     * Resets the cursor to the start when it is out of range, when the piece at the cursor is
     * empty, or when that piece's first frame id exceeds index. It then walks forward, adding each
     * piece's size to offset, until a piece covers index. Example: sizes 3 and 4 with index 5
     * returns the second piece, leaving cursor 1 and offset 3. Returns null when index is past all
     * frames.
     */
    private static RecordPiece findPieceByFrame(List<RecordPiece> mPieces, int index) {
        if (lastPieceIndex > mPieces.size() - 1
                || ((mPieces.get(lastPieceIndex).frameIds.size() == 0)
                || mPieces.get(lastPieceIndex).frameIds.get(0) > index)) {
            lastPieceIndex = 0;
            offset = 0;
        }
        for (; lastPieceIndex < mPieces.size(); lastPieceIndex++) {
            LogUtils.d(TAG, "lastPtr  getPieceFromFid==" + lastPieceIndex);
            RecordPiece piece = mPieces.get(lastPieceIndex);
            if (offset + piece.frameIds.size() > index) {
                return piece;
            }
            offset += piece.frameIds.size();
        }
        return null;
    }


    /**
     * Duration here is wall-clock time since startRecording.
     */
    private void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        duration = System.currentTimeMillis() - startTime;
    }

    /**
     * Keeps zero as it is and raises any other value to at least 1, so -5 becomes 1.
     */
    public final Long getDuration() {
        long len = duration;
        if (duration != 0L) {
            len = Math.max(len, 1);
        }
        return len;
    }

    /**
     * An existing recorder is reused and true is returned. The wav path writes directly to
     * cacheDir plus audioFileName. The mp4 path writes AAC to the temp file, after deleting a
     * stale one. It returns false only when MediaRecorder.prepare fails, after releasing it. If
     * neither extension matches, it returns true with no recorder.
     */
    public final boolean prepareRecorder() {
        if (RecordPiece.audioExtension.contains("wav")) {
            if (this.audioRecorder != null) {
                return true;
            }
            this.audioRecorder = new BufferedAudioRecorder(RecordPiece.cacheDir + this.audioFileName);
            this.audioRecorder.init();
        } else if (RecordPiece.audioExtension.contains("mp4")) {
            // 如果用mp4编码，使用MediaRecorder
            if (mediaRecorder != null) {
                return true;
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            File toDelete = new File(tempRecordPath);
            if (toDelete.exists()) {
                toDelete.delete();
            }

            mediaRecorder.setOutputFile(tempRecordPath);
            try {
                mediaRecorder.prepare();
            } catch (IOException e) {
                // 录音失败
                e.printStackTrace();
                LogUtils.e(TAG, "录音初始失败", e);
                mediaRecorder.release();
                mediaRecorder = null;
                return false;
            }
        }
        return true;
    }

    // 开始录音
    public final void startRecording() {

        if (recording) {
            return;
        }

        // The result of prepareRecorder is ignored. A failed or missing recorder leads to the else
        // branch, which clears audioFileName so toString writes no "a" entry.
        if (recordStatus == 1) {
            this.prepareRecorder();
            // 如果录音器已准备好，开始录音
            if (this.audioRecorder != null) {
                this.audioRecorder.startRecording();
            } else if (mediaRecorder != null) {
                mediaRecorder.start();
            } else {
                audioFileName = null;
            }
        } else {
            audioFileName = null;
        }

        // Set even when no audio is captured, so the piece still gets a duration.
        recording = true;
        startTime = System.currentTimeMillis();
    }

    /**
     * Uses the caller's duration instead of the wall clock. Does nothing unless recording.
     */
    public final void stopWithDuration(long i) {
        if (!recording) {
            return;
        }
        recording = false;
        duration = i;
    }

    /**
     * Stops timing, then finishes whichever recorder exists. The wav path clears audioFileName if
     * stopRecording fails. The mp4 path stops and releases the MediaRecorder, then renames the
     * temp file onto cacheDir plus audioFileName, deleting any old file there first. Returns false
     * when no recorder exists or when stopping throws.
     */
    public final boolean finishRecording(long i) {
        this.stopWithDuration(i);

        if (audioRecorder != null) {
            boolean result;

            result = this.audioRecorder.stopRecording(this.audioFileName == null);
            if (!result) {
                this.audioFileName = null;
                LogUtils.d(TAG, "当前片段录制音频失败");
            }

            return result;
        }

        if (mediaRecorder != null) {
            File toDel = new File(tempRecordPath);
            File newFile = new File(RecordPiece.cacheDir + this.audioFileName);
            newFile.delete();
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    toDel.renameTo(newFile);
                    toDel.deleteOnExit();
                } else {
                    return false;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "release recording error", e);
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                this.audioFileName = null;
                return false;
            }
            return true;
        }

        return false;
    }


    /**
     * The first call sets reversedFileName to "" and schedules the work, so callers get "" at
     * once. Later calls return "" until the job sets "<pieceId>.rev.<ext>". If the job fails the
     * value stays "", and the work is not scheduled again. Returns null when there is no audio.
     */
    public final String reverseAudio(final String audioDir, final String tmpDir, boolean discard) {
        if (this.reversedFileName != null) {
            return this.reversedFileName;
        }

        if (audioFileName == null) {
            return null;
        }

        this.reversedFileName = "";
        ThreadUtils.runWithDelay(new Runnable() {
            public void run() {
                if (RecordPiece.audioExtension.equals("wav")) {
                    // processMedia reads tmpDir/<pieceId>.wav, so the audio is copied there unless
                    // that is already its path. For other extensions nothing is copied, and that
                    // file must already exist.
                    if (!(audioDir + audioFileName).equals(tmpDir + pieceId + ".wav")) {
                        StorageUtils.copyFile(audioDir + audioFileName, tmpDir + pieceId + ".wav");
                    }
                }

                int status = SVFFMpegManager.getInstance().processMedia(tmpDir + pieceId + ".wav", tmpDir + pieceId + ".rev." + "wav", "80");

                // A status of 0 counts as success, both here and after encodeAac.
                if (status == 0) {
                    // The reversed wav is encoded to the current extension so the output keeps the
                    // recorded format.
                    if (!RecordPiece.audioExtension.equals("wav")) {
                        // 保持格式不变
                        status = SVFFMpegManager.getInstance().encodeAac(tmpDir + pieceId + ".rev." + "wav", tmpDir + pieceId + ".rev." + RecordPiece.audioExtension);
                    }

                    if (status == 0) {
                        reversedFileName = pieceId + ".rev." + RecordPiece.audioExtension;
                        LogUtils.d(TAG, "wave reverse complete! " + reversedFileName);
                    } else {
                        LogUtils.e(TAG, "wave reverse failed");
                    }
                } else {
                    LogUtils.e(TAG, "wave reverse failed");
                }
            }
        }, ThreadUtils.immediateDelay, null);

        return this.reversedFileName;
    }
}
