package co.velvitro.sdk.data;

/**
 * The current order's state. The rate is shared by every OrderState; it is 1 until it is set.
 */
public class OrderState {

  private static float rate = 1f;

  public float getRate() {
    return rate;
  }

  public void setRate(float rate) {
    OrderState.rate = rate;
  }
}
