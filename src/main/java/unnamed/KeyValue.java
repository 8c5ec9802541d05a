/*
 * Pairs a string key with an arbitrary value; equality and hash code use only the key, so ("a", 1)
 * equals ("a", 2), and two null keys are equal.
 */
package unnamed;

/**
 * <p>
 * Key and Value Pair
 * </p>
 */
public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class comparison means an instance of a subclass never equals a plain KeyValue.
        if (obj == null || KeyValue.class != obj.getClass()) {
            return false;
        }
        KeyValue keyValue = (KeyValue) obj;
        return key == null ? keyValue.key == null : key.equals(keyValue.key);
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "KeyValue{"
                + "key='" + key + '\''
                + ", value=" + value
                + '}';
    }
}
