/*
 * Supplies the tabs of a device detail pager, with Load choosing the device type: 1 gives the
 * phone overview and specification fragments, 2 the laptop ones. FragmentStatePagerAdapter calls
 * getItem whenever it needs a page, so every call builds a fresh fragment.
 */
package in.lorralix.lorralix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.lorralix.lorralix.fragment.OverviewLaptopFragment;
import in.lorralix.lorralix.fragment.OverviewPhoneFragment;
import in.lorralix.lorralix.fragment.SpecificationLaptopFragment;
import in.lorralix.lorralix.fragment.SpecificationPhoneFragment;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private int Tabcount;
    private int Load = 0;

    public FragmentAdapter(FragmentManager fm, int Tabcount,int Load) {
        super(fm);
        this.Tabcount = Tabcount;
        this.Load = Load;
    }

    @Override
    public Fragment getItem(int position) {

        // A fragment comes back only for positions 0 and 1 when Load is 1 or 2. Any other position
        // or Load value, including the default 0, falls through to null, so a Tabcount above 2
        // reaches that null.
        if(Load == 1) {

            switch (position) {
                case 0:
                    return new OverviewPhoneFragment();
                case 1:
                    return new SpecificationPhoneFragment();
                default:
                    return null;
            }
        }
        else
        if(Load == 2){
            switch (position){
                case 0:
                    return new OverviewLaptopFragment();
                case 1:
                    return new SpecificationLaptopFragment();
                default:
                    return null;
            }

        }


        return null;
    }

    @Override
    public int getCount() {
        return Tabcount;
    }
}
