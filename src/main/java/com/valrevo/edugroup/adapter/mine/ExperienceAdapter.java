/*
 * Shows education experiences in a RecyclerView, one row per entry, with the school name and a
 * time span. The span is built from entrance and graduation times joined by "-". Each holder's two
 * TextViews are filled by ButterKnife when the holder is constructed, before any bind uses them.
 */
package com.valrevo.edugroup.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;

import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<StaffInfo.EduExpInfo> experiences;
	
	public ExperienceAdapter(Context context, List<StaffInfo.EduExpInfo> experiences) {
		this.context = context;
		this.experiences = experiences;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@NonNull
	public ExperienceHolder createHolder(@NonNull ViewGroup parent, int viewType) {
		// A null root means the layout_ attributes on the item's root element are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.experience_item, null);
		return new ExperienceHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Holders come only from createHolder, so the cast to ExperienceHolder holds.
		bindHolder((ExperienceHolder) holder, position);
		
	}

	public void bindHolder(@NonNull ExperienceHolder holder, int position) {
		holder.tv_school.setText(experiences.get(position).getSchool());
		// For example, entrance "2015.09" and graduation "2019.06" show as "2015.09-2019.06". A
		// null value appears as the text "null".
		holder.tv_time.setText(experiences.get(position).getEntranceTime() 
				+ "-" + 
				experiences.get(position).getGraduationTime());
	}

	@Override
	public int getItemCount() {
		return experiences.size();
	}
	
	class ExperienceHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.tv_school)
		TextView tv_school;
		@BindView(R.id.tv_time)
		TextView tv_time;
		
		public ExperienceHolder(View itemView) {
			super(itemView);
			
			// Fills tv_school and tv_time through the generated ExperienceHolder binding.
			// bindHolder depends on these fields being set here.
			ButterKnife.bind(this,itemView);
		}
		
	}

}
