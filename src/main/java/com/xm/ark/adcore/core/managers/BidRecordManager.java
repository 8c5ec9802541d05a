/*
 * Keeps a bounded, in-memory log of bid outcomes that the whole process shares through one eagerly
 * built singleton. Each recordBid call packs its arguments into an immutable BidRecord and appends
 * it. It then drops the oldest entries until no more than MAX_RECORDS remain, so the deque always
 * holds the most recent records in arrival order.
 */
package com.xm.ark.adcore.core.managers;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps the latest bid results (who won, at what ecpm) of this run. */
public final class BidRecordManager {

    /**
     * Cap on kept records: when the 101st record arrives, the first one is removed.
     */
    private static final int MAX_RECORDS = 100;
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    /**
     * The oldest record sits at the head and the newest at the tail; it is only touched under the
     * instance lock that recordBid holds.
     */
    private final Deque<BidRecord> records = new ArrayDeque<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordBid(boolean win, String sessionId, String sourceSessionId, String adPosId,
                                       String positionId, int positionType, double ecpm, String sourceId,
                                       boolean bidding, long time) {
        records.addLast(new BidRecord(win, sessionId, sourceSessionId, adPosId, positionId, positionType, ecpm,
                sourceId, bidding, time));
        // Trimming from the head drops the oldest first; since each call adds exactly one record,
        // this removes at most one.
        while (records.size() > MAX_RECORDS) {
            records.removeFirst();
        }
    }

    private static final class BidRecord {
        final boolean win;
        final String sessionId;
        final String sourceSessionId;
        final String adPosId;
        final String positionId;
        final int positionType;
        final double ecpm;
        final String sourceId;
        final boolean bidding;
        final long time;

        BidRecord(boolean win, String sessionId, String sourceSessionId, String adPosId, String positionId,
                  int positionType, double ecpm, String sourceId, boolean bidding, long time) {
            this.win = win;
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.positionId = positionId;
            this.positionType = positionType;
            this.ecpm = ecpm;
            this.sourceId = sourceId;
            this.bidding = bidding;
            this.time = time;
        }
    }
}
