/*
 * Declares one method that receives a DialClassificationFragment for injection.
 */
package o000oooO;

public interface DialClassificationFragmentInjector {
    void injectDialClassificationFragment(com.valrevo.device.dial.classification.DialClassificationFragment target);
}
