/*
 * Declares one method that receives a DialClassificationDetailActivity for injection.
 */
package o000oooO;

public interface DialClassificationDetailActivityInjector {
    void injectDialClassificationDetailActivity(com.valrevo.device.dial.classification.DialClassificationDetailActivity target);
}
