// Stand-in for ConvenientBanner 2.0.x (not served on Maven Central): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
