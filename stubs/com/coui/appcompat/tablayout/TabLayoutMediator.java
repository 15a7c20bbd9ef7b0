// Stand-in for the vendor UI library's tab-to-pager link: material's TabLayoutMediator, which keeps
// the tab row in step with a ViewPager2 and names each tab through the strategy.
package com.coui.appcompat.tablayout;

import androidx.viewpager2.widget.ViewPager2;

public class TabLayoutMediator {
    public interface TabConfigStrategy {
        void onConfigureTab(COUITabLayout.Tab tab, int position);
    }

    private final com.google.android.material.tabs.TabLayoutMediator mediator;

    public TabLayoutMediator(COUITabLayout tabLayout, ViewPager2 viewPager, TabConfigStrategy strategy) {
        mediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, strategy::onConfigureTab);
    }

    public void attach() {
        mediator.attach();
    }
}
