/*
 * Lazily creates one shared instance that screens write order state into and read back later.
 * Nothing is loaded here, so each getter returns null until its setter or putPriceTable has run.
 */
package co.velvitro.shared.manager;

import java.util.HashMap;
import java.util.Map;

import co.velvitro.shared.model.Cloth;
import co.velvitro.shared.model.ClothSize;
import co.velvitro.shared.model.PriceTable;

/**
 * Holds the current order's selected size, the price table of each size code and the design.
 * One for the process.
 */
public class ClothManager {
    private static ClothManager instance;

    private final Map<String, PriceTable> priceTables = new HashMap<String, PriceTable>();

    private ClothSize selectedSize;

    private Cloth design;

    /**
     * Synchronized, so two threads making the first call at once still get the same instance.
     */
    public static synchronized ClothManager getInstance() {
        if (instance == null) {
            instance = new ClothManager();
        }
        return instance;
    }

    public ClothSize getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(ClothSize selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * The keys are ClothSize codes; a code that was never put gives null.
     */
    public PriceTable getPriceTable(String code) {
        return priceTables.get(code);
    }

    /**
     * A second put for the same code replaces the earlier table.
     */
    public void putPriceTable(String code, PriceTable priceTable) {
        priceTables.put(code, priceTable);
    }

    public Cloth getDesign() {
        return design;
    }

    public void setDesign(Cloth design) {
        this.design = design;
    }
}
