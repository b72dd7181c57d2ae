/*
 * Single-method interface that turns a value of type D into one of type R.
 */
package ads.bridge;

public interface Converter<D, R> {
    R convert(D d);
}
