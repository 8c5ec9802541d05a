package unnamed;

import android.os.Build;

public class SettingsStore {
    public static volatile SettingsStore instance;
    public long storedValue1;
    public long storedValue11;
    public long storedValue15;
    public long storedValue9;
    public long storedValue2;
    public long storedValue3;
    public long storedValue7;
    public long storedValue5;
    public long storedValue8;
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

    public static SettingsStore getInstance() {
        SettingsStore local;
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        local = instance;
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return local;
    }

    public SettingsStore() {
        this.initValues();
    }

    public final void initValues() {
        this.storedValue15 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue9 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue2 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue3 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue7 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue5 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue20 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        this.storedValue6 = PrefsStore.getLong(StringDecoder.decode(""), 0L);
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

    public long getStoredValue11() {
        long local = storedValue11;
        for (int i = 0; i < 10; i++) {
        }
        return local;
    }

    public void setStoredValue1(long value) {
        this.storedValue1 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue1);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue2() {
        long local = storedValue2;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return local;
    }

    public void setStoredValue2(long value) {
        this.storedValue2 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue2);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue3() {
        long local = storedValue3;
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return local;
    }

    public void setStoredValue3(long value) {
        this.storedValue3 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue3);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue4() {
        long local = storedValue4;
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return local;
    }

    public void setStoredValue4(long value) {
        this.storedValue4 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue4);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue5() {
        long local = storedValue5;
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return local;
    }

    public void setStoredValue5(long value) {
        this.storedValue5 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue5);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue6() {
        long local = storedValue6;
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return local;
    }

    public void setStoredValue7(long value) {
        this.storedValue7 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue7);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue7() {
        long local = storedValue7;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return local;
    }

    public long getStoredValue8() {
        long local = storedValue8;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return local;
    }

    public void setStoredValue11(long value) {
        this.storedValue11 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue11);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue9() {
        long local = storedValue9;
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return local;
    }

    public void setStoredValue9(long value) {
        this.storedValue9 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue9);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue10() {
        long local = storedValue10;
        for (int i = 0; i < 10; i++) {
        }
        return local;
    }

    public void setStoredValue10(long value) {
        this.storedValue10 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue10);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue12() {
        long local = storedValue12;
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return local;
    }

    public void setStoredValue12(long value) {
        this.storedValue12 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue12);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

    }

    public long getStoredValue13() {
        long local = storedValue13;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return local;
    }

    public void setStoredValue13(long value) {
        this.storedValue13 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue13);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue14() {
        long local = storedValue14;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return local;
    }

    public void setStoredValue14(long value) {
        this.storedValue14 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue14);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue15() {
        long local = storedValue15;
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return local;
    }

    public void setStoredValue15(long value) {
        this.storedValue15 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue15);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

    }

    public long getStoredValue16() {
        long local = storedValue16;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return local;
    }

    public void setStoredValue16(long value) {
        this.storedValue16 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue16);
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getStoredValue17() {
        long local = storedValue17;
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return local;
    }

    public void setStoredValue17(long value) {
        this.storedValue17 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue17);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

    }

    public long getStoredValue18() {
        long local = storedValue18;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

        return local;
    }

    public void setStoredValue18(long value) {
        this.storedValue18 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue18);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public long getStoredValue19() {
        long local = storedValue19;
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return local;
    }

    public void setStoredValue19(long value) {
        this.storedValue19 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue19);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public long getStoredValue20() {
        long local = storedValue20;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");

        return local;
    }

    public void setStoredValue20(long value) {
        this.storedValue20 = value;
        PrefsStore.putLong(StringDecoder.decode(""), storedValue20);
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    public void persistLong(final long value) {
        PrefsStore.putLong(StringDecoder.decode(""), value);
        for (int i = 0; i < 10; i++) {
        }

    }

    public void persistLongTwo(final long value) {
        PrefsStore.putLong(StringDecoder.decode(""), value);
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    public void persistLongThree(final long value) {
        PrefsStore.putLong(StringDecoder.decode(""), value);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");

    }
}
