package co.velvitro.shared.model;

/**
 * A size of a cloth: its code keys the price tables, its name is shown.
 */
public class ClothSize {

	private String code;

	private String name;

	public ClothSize(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
