/*
 * Pages two doctor-analysis fragments. Page 0 is built from doctorBean. Page 1 is a
 * DoctorDataAnalysisFragmentTwo kept in fTwo, so setdata can push new BaseDoctorData into it
 * directly.
 */
package com.ellafen.healthygourd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ellafen.healthygourd.bean.BaseDoctorData;
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.ui.activity.home.DoctorDataAnalysisFragmentOne;
import com.ellafen.healthygourd.ui.activity.home.DoctorDataAnalysisFragmentTwo;

public class DoctorDataViewPageAdapter extends FragmentPagerAdapter{
	
	private DoctorQueryVoBean doctorBean;
	private  BaseDoctorData Data;
	private DoctorDataAnalysisFragmentTwo fTwo=null;
	public DoctorDataViewPageAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public DoctorDataViewPageAdapter(FragmentManager fm,
			DoctorQueryVoBean doctorBean, BaseDoctorData Data) {
		super(fm);
		this.doctorBean = doctorBean;
		this.Data = Data;
	}

	@Override
	public Fragment getItem(int pos) {
		Fragment f = null;
        // getCount limits positions to 0 and 1; any other position would return null.
        switch (pos) {
            case 0:
                f = DoctorDataAnalysisFragmentOne.newInstance(doctorBean);
                break;
            case 1:
            	fTwo = new DoctorDataAnalysisFragmentTwo();
                f= fTwo;
                break;
        }
        return f;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// FragmentPagerAdapter reuses a fragment already held by the FragmentManager without
		// calling getItem. fTwo is therefore refreshed here to point at the instance actually on
		// screen, for example after the activity is recreated.
		Object obj = super.instantiateItem(container, position);
		if (position == 1) {
			fTwo = (DoctorDataAnalysisFragmentTwo) obj;
		}
		return obj;
	}
	
	/**
	 * A null Bean changes nothing. fTwo exists only after page two has been instantiated, so a call before
	 * that throws a NullPointerException.
	 */
	public void setdata(DoctorQueryVoBean Bean, BaseDoctorData list){
		if(Bean!=null){
			this.doctorBean=Bean;
			this.Data=list;
			fTwo.SetData(Data);
			notifyDataSetChanged();	
		}
		
	}

}
