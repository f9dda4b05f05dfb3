/*
 * Tracks which voice items have been read, using ReadVoiceDAO and a cached list of ids. isRead
 * loads the list on first use, and saveReadRecord stores a new record on one background thread and
 * then puts its id at the front of the list. Loading, querying and updating the list lock on the
 * controller itself, but getReadVoiceIds returns the live list without locking. DAO lookup and
 * other failures are printed and swallowed.
 */
package com.meltavex.mini.android.music.ugc;

import com.meltavex.mini.android.music.ugc.model.AudioModel;

import android.content.Context;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.ReadVoiceDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.VarComponent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VoiceStatusController {

    private static String TAG = "VoiceStatusController";
    /**
     * Limit passed to the DAO when loading, and the size the cached list is trimmed to.
     */
    private static int MAX_RECORDS = 200;
    List<Long> readVoiceIds = null;
    private static final VoiceStatusController INSTANCE = new VoiceStatusController();
    
    /**
     * One worker thread, so saved records are written in the order saveReadRecord was called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    private VoiceStatusController() {
    }
    
    public static VoiceStatusController getInstance() {
        return INSTANCE;
    }
    
    public final void saveReadRecord(final Context context, final long voiceId, final VoiceStatusController$SetVoiceStatusListener statusListener) {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    // The DAO insert runs before the cache update, so an insert that throws leaves
                    // the id out of the cached list.
                    ReadVoiceDAO rvDAO = (ReadVoiceDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.READVOICE);
                    rvDAO.insertReadVoiceRecord(context, voiceId);
                    addReadVoiceId(voiceId);
                    return;
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            
        });
    }
    
    public final List<Long> getReadVoiceIds() {
        return readVoiceIds;
    }
    
    public final synchronized boolean isRead(long voiceId) {
        if( null == readVoiceIds ) {
            try {
                // Loaded from the top activity on the first query; later queries use the cached
                // list.
                readVoiceIds = loadReadRecords(VarComponent.getTopActivity());
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
        }
        return readVoiceIds.contains(voiceId);
    }

    /**
     * Whether this voice is the one loading or playing now.
     */
    public final boolean isVoicePlaying(long voiceId) {
        return AudioModel.isVoicePlaying(voiceId);
    }

    public final synchronized List<Long> loadReadRecords(Context context) throws NotFoundDAOException {
        ReadVoiceDAO rvDAO = (ReadVoiceDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.READVOICE);
        readVoiceIds =  rvDAO.getReadVoiceRecords(context, MAX_RECORDS);
        return readVoiceIds;
    }
    
    private synchronized void addReadVoiceId(long voiceId) {

        // Trims the list to its first MAX_RECORDS ids, newest first, then inserts: with 203 ids,
        // indices 202 down to 200 are removed, the new id goes to index 0, and 201 remain.
        int extraSize = readVoiceIds.size() - MAX_RECORDS;
        if( extraSize > 0 ) {
            int removeStart = MAX_RECORDS;
            for(int i = readVoiceIds.size() - 1; i>=removeStart; --i) {
                readVoiceIds.remove(i);
            }
        }
        readVoiceIds.add(0, Long.valueOf(voiceId) );
    }
}
