/*
 * Runs the test on its own runner thread, which starts one Transfer thread per phase and polls it
 * with join to take samples. The runner, the transfer thread and cancel share the volatile
 * cancelled flag and the current transfer. Every callback goes through post onto the main handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Measures the connection against a peer, the URL in the setting (system property
 * {@value #PEER_URL}): it downloads what the peer serves, then sends as many bytes back to it.
 * Every sample interval, and when a phase ends, it reports the bytes received and sent since the
 * last sample (rx, tx), (-1, -1) when the connection failed; after the download, the mean download
 * speed in KB/s (null when the download failed). It stops after the sample count. Callbacks come on
 * the main thread, none after {@link #cancel()}.
 */
public final class SpeedTestTask {

    public static final String PEER_URL = "speedtest.url";

    public interface Callback {
        void onDownloadProgress(long rx, long tx);

        void onUploadProgress(long rx, long tx);

        void onStart();
    }

    public static final class Builder {
        private Consumer<String> resultCallback;
        private Callback callback;
        /**
         * One budget covers both phases: with 10 samples and a download that ends after 4, the
         * upload gets at most 6.
         */
        private int sampleCount;
        private long intervalMillis;

        public Builder setResultCallback(Consumer<String> resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public SpeedTestTask build() {
            return new SpeedTestTask(this);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Consumer<String> resultCallback;
    private final Callback callback;
    private final int sampleCount;
    private final long intervalMillis;
    /**
     * It is volatile because cancel writes it from another thread while the runner and the
     * main-thread posts read it.
     */
    private volatile boolean cancelled;
    /**
     * Holds the transfer in flight, so cancel can halt it from outside the runner.
     */
    private volatile Transfer current;
    private Thread runner;
    private int samples;

    private SpeedTestTask(Builder builder) {
        resultCallback = builder.resultCallback;
        callback = builder.callback;
        sampleCount = builder.sampleCount;
        intervalMillis = builder.intervalMillis;
    }

    public void start() {
        runner = new Thread(this::run, "speed-test");
        runner.start();
    }

    public void cancel() {
        cancelled = true;
        Transfer transfer = current;
        if (transfer != null) {
            // Disconnecting makes blocked reads or writes in the transfer thread fail, so the
            // thread ends promptly.
            transfer.halt();
        }
        if (runner != null) {
            // Wakes the runner from join; sample catches the interrupt and halts the transfer.
            runner.interrupt();
        }
    }

    private void run() {
        post(callback::onStart);
        Transfer download = new Transfer(true, 0);
        // A failure ends the run right here, so no upload phase follows.
        if (!sample(download)) {
            post(() -> resultCallback.accept(null));
            return;
        }
        // Elapsed time has a floor of 1 ns to avoid dividing by zero. For example, 2,048,000 bytes
        // over 2 s give 2048000 / 1024 / 2 = 1000.0 KB/s.
        double seconds = Math.max(download.endNanos - download.startNanos, 1L) / 1e9;
        String speed = String.valueOf(download.rx.get() / 1024.0 / seconds);
        post(() -> resultCallback.accept(speed));
        // Uploads only after a download that read to the end. A halted or capped download still
        // reports its speed but skips the upload.
        if (download.completed) {
            sample(new Transfer(false, download.rx.get()));
        }
    }

    /** Runs the transfer, reporting a sample every interval and when it ends; false when it failed. */
    private boolean sample(Transfer transfer) {
        transfer.startNanos = System.nanoTime();
        // A spent budget or a cancel starts no thread and gives zero elapsed time. With
        // sampleCount 0, the download result is 0.0 and no upload follows.
        if (samples >= sampleCount || cancelled) {
            transfer.endNanos = transfer.startNanos;
            return true;
        }
        current = transfer;
        transfer.start();
        long lastRx = 0;
        long lastTx = 0;
        try {
            while (samples < sampleCount && !cancelled) {
                // Waits up to one interval, less if the transfer ends first. An interval of 0
                // makes join wait until the thread dies.
                transfer.join(intervalMillis);
                // A failure reports once and stops without a final delta sample.
                if (transfer.error != null) {
                    report(transfer.download, -1L, -1L);
                    return false;
                }
                long rx = transfer.rx.get();
                long tx = transfer.tx.get();
                samples++;
                // Reports deltas since the previous pass: totals of 10,000 then 25,000 report
                // 10,000 then 15,000.
                report(transfer.download, rx - lastRx, tx - lastTx);
                lastRx = rx;
                lastTx = tx;
                // A finished transfer returns after its last delta, so the tail bytes are reported
                // too.
                if (!transfer.isAlive()) {
                    return true;
                }
            }
            transfer.halt();
            return true;
        } catch (InterruptedException e) {
            // The interrupt comes from cancel; it counts as success, but posts are already
            // suppressed.
            transfer.halt();
            return true;
        } finally {
            // Set on every exit, so run's speed uses the real span even after an early return.
            transfer.endNanos = System.nanoTime();
        }
    }

    private void report(boolean download, long rx, long tx) {
        post(download ? () -> callback.onDownloadProgress(rx, tx) : () -> callback.onUploadProgress(rx, tx));
    }

    private void post(Runnable task) {
        // cancelled is checked when the task runs on the main thread, not when it is posted, so
        // nothing reaches listeners after cancel.
        main.post(() -> {
            if (!cancelled) {
                task.run();
            }
        });
    }

    /** One download (GET) or upload (POST of uploadBytes) with the peer, counting the bytes it moves. */
    private static final class Transfer extends Thread {
        final boolean download;
        final long uploadBytes;
        final AtomicLong rx = new AtomicLong();
        final AtomicLong tx = new AtomicLong();
        volatile IOException error;
        /**
         * True only when the body was read to the end of the stream without a halt.
         */
        volatile boolean completed;
        /**
         * Checked between buffer writes and reads, so a halt stops the loops at the next chunk.
         */
        volatile boolean halted;
        /**
         * Published once the connection is opened, so halt can disconnect it from another thread.
         */
        volatile HttpURLConnection connection;
        long startNanos;
        long endNanos;

        Transfer(boolean download, long uploadBytes) {
            super("speed-test-transfer");
            this.download = download;
            this.uploadBytes = uploadBytes;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[8192];
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(PEER_URL, "")).openConnection();
                connection = c;
                if (!download) {
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(uploadBytes);
                    try (OutputStream out = c.getOutputStream()) {
                        // Writes in chunks of at most 8192 bytes, so 20,000 bytes go as 8192, 8192
                        // and 3616.
                        for (long left = uploadBytes; left > 0 && !halted; left -= buffer.length) {
                            int n = (int) Math.min(buffer.length, left);
                            out.write(buffer, 0, n);
                            tx.addAndGet(n);
                        }
                    }
                }
                // The upload phase also reads the reply, which counts as rx.
                try (InputStream in = c.getInputStream()) {
                    for (int n = in.read(buffer); n != -1 && !halted; n = in.read(buffer)) {
                        rx.addAndGet(n);
                    }
                }
                completed = !halted;
            } catch (IOException e) {
                // Errors caused by halt's disconnect aren't failures and leave error null.
                if (!halted) {
                    error = e;
                }
            }
        }

        void halt() {
            halted = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
