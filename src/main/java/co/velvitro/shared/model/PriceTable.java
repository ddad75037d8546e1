package co.velvitro.shared.model;

/**
 * The price of one size, in the base currency. getPrice gives it at an exchange rate.
 */
public class PriceTable {

	private float price;

	public PriceTable(float price) {
		this.price = price;
	}

	public float getPrice(float rate) {
		return price * rate;
	}
}
