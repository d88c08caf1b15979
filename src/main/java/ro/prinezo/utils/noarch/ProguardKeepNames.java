package ro.prinezo.utils.noarch;

/** Marker interface. */
public interface ProguardKeepNames {
}
