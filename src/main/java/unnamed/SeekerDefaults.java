package unnamed;

import com.mediamain.android.base.exoplayer2.extractor.BinarySearchSeeker;

/** Default implementations for {@link BinarySearchSeeker.TimestampSeeker}. */
public final class SeekerDefaults {

  public static void onSeekFinished(BinarySearchSeeker.TimestampSeeker seeker) {
    // no-op
  }
}
