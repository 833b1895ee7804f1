package e.f.a.b.e;

import e.f.a.b.a.j_2;

/** Stand-in for SmartRefreshLayout's pull-to-refresh listener (obfuscated name of its callers). */
public interface d_2 {
    void b(j_2 refreshLayout);
}
