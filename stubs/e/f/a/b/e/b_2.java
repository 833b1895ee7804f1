package e.f.a.b.e;

import e.f.a.b.a.j_2;

/** Stand-in for SmartRefreshLayout's load-more listener (obfuscated name of its callers). */
public interface b_2 {
    void f(j_2 refreshLayout);
}
