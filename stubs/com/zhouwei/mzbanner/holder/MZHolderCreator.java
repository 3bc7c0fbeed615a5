// Stand-in for MZBannerView's MZHolderCreator: gives MZBannerView a new holder for each page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator {
    MZViewHolder createViewHolder();
}
