package unnamed;

/** The host the SDK config names; the config only holds one. */
public class HostInfo {
}
