/*
 * Groups four nested enum types, status_comanda, TIP_ORDER, tipDiscountPromo and tipPerioadaPromo,
 * under one class; nested enums are implicitly static, so no Enums instance is needed.
 */
package ro.prinezo.android.foodtablet;

/**
 * The tablet's enumerations; stored and sent by constant name.
 */
public class Enums {

    public enum status_comanda {
        Deschis, LaPlata, Inchis, Incasat
    }

    public enum TIP_ORDER {
        VANZARE, FACTURA, AVIZ, APROVIZIONARE, PROFORMA_SAU_OFERTA, COMANDA_FERMA
    }

    public enum tipDiscountPromo {
        Procent, ValFixa, PretFix, UnuPlusUnuGratis
    }

    public enum tipPerioadaPromo {
        Permanent, IntreZile, IntreOre
    }
}
