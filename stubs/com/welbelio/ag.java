/* Stand-in for a part of an outside SDK that is not in the tree: the per-config-key instance type. */
package com.welbelio;

public abstract class ag {
}
