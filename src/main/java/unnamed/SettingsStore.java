/*
 * Holds a process-wide set of long values, loaded from PrefsStore and kept in public fields.
 * getInstance lazily builds the single instance, and the constructor calls initValues, which reads
 * all fields except storedValue8 from PrefsStore with 0L as the default. After that, getters
 * return the in-memory copy without reading PrefsStore again. Setters assign the field first and
 * then write the same value through PrefsStore.putLong, so field and storage match only while
 * changes go through the setters. The persistLong methods write a value without touching any
 * field.
 */
package unnamed;

import android.os.Build;

public class SettingsStore {
    /**
     * Volatile so that a thread that passes the first null check outside the lock sees a fully
     * constructed instance, not one with its fields still being loaded.
     */
    public static volatile SettingsStore instance;
    /**
     * The fields are public, so assigning one directly changes what its getter returns but writes
     * nothing to PrefsStore; only the setters persist.
     */
    public long storedValue1;
    public long storedValue11;
    public long storedValue15;
    public long storedValue9;
    public long storedValue2;
    public long storedValue3;
    public long storedValue7;
    public long storedValue5;
    public long storedValue8;
    /**
     * storedValue8 is neither loaded by initValues nor given a setter, so it stays 0 unless some
     * code assigns the public field directly.
     */
    public long storedValue20;
    public long storedValue6;
    public long storedValue14;
    public long storedValue10;
    public long storedValue13;
    public long storedValue4;
    public long storedValue17;
    public long storedValue12;
    public long storedValue16;
    public long storedValue18;
    public long storedValue19;

    /**
     * The first check skips the lock once the instance exists. The second check, made inside the
     * lock, stops two threads that both saw null from each building an instance and loading every
     * value twice.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return instance;
    }

    /**
     * Loading happens eagerly here, so the first getInstance call pays for all the PrefsStore
     * reads.
     */
    public SettingsStore() {
        this.initValues();
    }

    /**
     * Each key is decoded and read in sequence. Because the method is public, a later call reloads
     * every loaded field from storage and discards values that were assigned directly but never
     * persisted.
     */
    public final void initValues() {
        this.storedValue15 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue9 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue2 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue3 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue7 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue5 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue20 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue6 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        // These reads and the one further down are not stored, so they leave every field
        // unchanged.
        PrefsStore.getLong(StringDecoder.decode(""), 0L);
        PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue14 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue1 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue10 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue11 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue13 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue4 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue17 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue12 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue18 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue16 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue19 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    /**
     * Returns the value cached at load or by the last setter call; a change written to PrefsStore
     * by other code afterwards is not seen until initValues runs again.
     */
    public long getStoredValue11() {
        for (int i = 0; i < 10; i++) {
        }
        return storedValue11;
    }

    /**
     * The field is assigned before the write, so if putLong throws, the instance already holds the
     * new value while storage keeps the old one.
     */
    public void setStoredValue1(long value) {
        this.storedValue1 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue1);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    /**
     * No setter call or other write is needed for this value to be non-zero; it comes straight
     * from the load in initValues.
     */
    public long getStoredValue2() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return storedValue2;
    }

    public void setStoredValue2(long value) {
        this.storedValue2 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue2);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue3() {
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return storedValue3;
    }

    public void setStoredValue3(long value) {
        this.storedValue3 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue3);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue4() {
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return storedValue4;
    }

    public void setStoredValue4(long value) {
        this.storedValue4 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue4);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue5() {
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return storedValue5;
    }

    public void setStoredValue5(long value) {
        this.storedValue5 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue5);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    /**
     * There is no setter for storedValue6, so this value changes only through initValues or a
     * direct field write.
     */
    public long getStoredValue6() {
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return storedValue6;
    }

    /**
     * Like the other setters, this writes even when the value equals the current one; no
     * comparison is made.
     */
    public void setStoredValue7(long value) {
        this.storedValue7 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue7);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue7() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return storedValue7;
    }

    /**
     * Since initValues never assigns storedValue8 and no setter exists, this returns 0 unless the
     * public field was set directly.
     */
    public long getStoredValue8() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return storedValue8;
    }

    /**
     * storedValue11 has both this setter and getStoredValue11, so a value set here is returned by
     * that getter at once from memory.
     */
    public void setStoredValue11(long value) {
        this.storedValue11 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue11);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue9() {
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return storedValue9;
    }

    public void setStoredValue9(long value) {
        this.storedValue9 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue9);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue10() {
        for (int i = 0; i < 10; i++) {
        }
        return storedValue10;
    }

    /**
     * Stores any long as given; no range or sign check is applied before persisting.
     */
    public void setStoredValue10(long value) {
        this.storedValue10 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue10);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue12() {
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return storedValue12;
    }

    public void setStoredValue12(long value) {
        this.storedValue12 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue12);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

    }

    public long getStoredValue13() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return storedValue13;
    }

    public void setStoredValue13(long value) {
        this.storedValue13 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue13);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue14() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return storedValue14;
    }

    public void setStoredValue14(long value) {
        this.storedValue14 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue14);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue15() {
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return storedValue15;
    }

    public void setStoredValue15(long value) {
        this.storedValue15 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue15);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

    }

    public long getStoredValue16() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return storedValue16;
    }

    public void setStoredValue16(long value) {
        this.storedValue16 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue16);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue17() {
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return storedValue17;
    }

    public void setStoredValue17(long value) {
        this.storedValue17 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue17);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

    }

    public long getStoredValue18() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return storedValue18;
    }

    public void setStoredValue18(long value) {
        this.storedValue18 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue18);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue19() {
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return storedValue19;
    }

    public void setStoredValue19(long value) {
        this.storedValue19 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue19);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue20() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return storedValue20;
    }

    public void setStoredValue20(long value) {
        this.storedValue20 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue20);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    /**
     * Writes only to PrefsStore. If its key matches one a field was loaded from, that field and
     * its getter keep the old value until initValues reloads.
     */
    public void persistLong(final long value) {
        PrefsStore.putLong(StringDecoder.decode(""), value);
        for (int i = 0; i < 10; i++) {
        }

    }

    /**
     * Same contract as persistLong: a storage write with no in-memory copy.
     */
    public void persistLongTwo(final long value) {
        PrefsStore.putLong(StringDecoder.decode(""), value);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    /**
     * Same contract as the other persist methods; no field of this instance is updated.
     */
    public void persistLongThree(final long value) {
        PrefsStore.putLong(StringDecoder.decode(""), value);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

    }
}
