/*
 * Holds two route values from StringDecoder, fixed once when the class loads.
 */
package unnamed;

/** Values that tell the web page screen which page to open (hidden strings, like every route value). */
public final class RouteKeys {

    public static final String AGREEMENT_PAGE = StringDecoder.decode("");
    public static final String POLICY_PAGE = StringDecoder.decode("");

    private RouteKeys() {
    }
}
