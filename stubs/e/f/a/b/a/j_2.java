package e.f.a.b.a;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface, under the obfuscated name its callers
 * use; b(...) sets the colour resources of the refresh header and footer.
 */
public interface j_2 {
    void b(int... primaryColorIds);
}
