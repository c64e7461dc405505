/*
 * Connects ComfirmActivity's view fields to the views under a root view and sends clicks on the
 * address row and the submit button to onViewClicked; unbind undoes all of this once.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class ComfirmActivity_ViewBinding implements Unbinder
{
	private ComfirmActivity target;

	private View llView;
	private View submitView;

	/**
	 * Uses the window's decor view as the root to search.
	 */
	public ComfirmActivity_ViewBinding(ComfirmActivity activity)
	{
		this(activity , activity.getWindow().getDecorView());
	}

	@Override public void unbind()
	{
		ComfirmActivity bindingTarget = this.target;
		// A second unbind call throws, because the target has already been cleared.
		if(bindingTarget == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		bindingTarget.rxTitle = null;
		bindingTarget.iv = null;
		bindingTarget.tvNamePhone = null;
		bindingTarget.tvDesc = null;
		bindingTarget.ll = null;
		bindingTarget.recyclerView = null;
		bindingTarget.tvPrice = null;
		bindingTarget.tvSumbit = null;

		// Listeners are removed so the views no longer hold a reference to the activity.
		this.llView.setOnClickListener(null);
		this.llView = null;
		this.submitView.setOnClickListener(null);
		this.submitView = null;
	}

	/**
	 * Each required lookup throws if the id is missing or has the wrong type, and the quoted
	 * string names the field in that error.
	 */
	public ComfirmActivity_ViewBinding(final ComfirmActivity target , View source)
	{
		this.target = target;

		target.rxTitle = Utils.findRequiredViewAsType(source , R.id.rxTitle , "field 'rxTitle'" , RxTitle.class);
		target.iv = Utils.findRequiredViewAsType(source , R.id.iv , "field 'iv'" , ImageView.class);
		target.tvNamePhone = Utils.findRequiredViewAsType(source , R.id.tvNamePhone , "field 'tvNamePhone'" , TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source , R.id.tvDesc , "field 'tvDesc'" , TextView.class);
		View view;
		view = Utils.findRequiredView(source , R.id.ll , "field 'll' and method 'onViewClicked'");
		target.ll = Utils.castView(view , R.id.ll , "field 'll'" , LinearLayout.class);
		llView = view;
		// The debouncing listener drops rapid repeat taps, so one quick double tap runs
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(source , R.id.recycler_view , "field 'recyclerView'" , RecyclerView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source , R.id.tvPrice , "field 'tvPrice'" , TextView.class);
		view = Utils.findRequiredView(source , R.id.tvSumbit , "field 'tvSumbit' and method 'onViewClicked'");
		target.tvSumbit = Utils.castView(view , R.id.tvSumbit , "field 'tvSumbit'" , TextView.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}
}
