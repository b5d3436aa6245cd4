/*
 * Shows a list of cities in a RecyclerView, one row per city with its name and, in mode 0, a check
 * icon. A tap on a row in mode 0 opens SelectSubAreaActivity with that city's code. In any other
 * mode, the tap posts the code to the server with the saved token. On a reply whose code is 200,
 * the adapter stores the city's display name, opens PersonalInfoActivity and finishes the hosting
 * picker screen. Rows are read from the caller's list by position, both when binding and when
 * clicked.
 */
package com.valrevo.edugroup.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.mine.PersonalInfoActivity;
import com.valrevo.edugroup.activity.mine.SelectSubAreaActivity;
import com.valrevo.edugroup.bean.mine.CityData;
import com.valrevo.edugroup.bean.mine.UpdateUserInfo;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CityAdapter extends RecyclerView.Adapter{
	private Context context;
	private List<CityData.City> cities;
	private LayoutInflater inflater;
    /**
     * Set once in the constructor and read in two places: when binding, to show or hide the check
     * icon, and on click, to choose the action.
     */
    private int mode;
    private String cityCode;

	/**
	 * Keeps the caller's list itself rather than a copy, so rows reflect whatever that list holds
	 * when it is read.
	 */
	public CityAdapter(List<CityData.City> allCityList, Context context, int mode) {
		this.cities = allCityList;
		this.context = context;
        this.mode=mode;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @NonNull
    public CityHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item's root element are not applied.
        View view = inflater.inflate(R.layout.city_data_item,null);
		return new CityHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder is built by createHolder, so the cast to CityHolder holds.
        bindHolder((CityHolder) holder,position);
	}

	public void bindHolder(@NonNull CityHolder holder, int position) {
		holder.nameView.setText(cities.get(position).getName());
		// Visibility is set in both branches because a recycled holder keeps whatever state it was
		// last given.
		if(mode==0) {
            holder.checkView.setVisibility(View.VISIBLE);
        }else {
		    holder.checkView.setVisibility(View.GONE);
        }
    }

	@Override
	public int getItemCount() {
		return cities.size();
	}
	
	class CityHolder extends RecyclerView.ViewHolder{
		TextView nameView;
		ImageView checkView;
		public CityHolder(View itemView) 
        {
			super(itemView);
			
			nameView = itemView.findViewById(R.id.tv_common_tti_title);
            checkView = itemView.findViewById(R.id.iv_common_tti_choose);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mode 0 opens the sub-area list, any other mode saves the chosen city
                    if(mode==0) {
                        Intent intent =new Intent(context, SelectSubAreaActivity.class);
                        // getLayoutPosition is read at click time, so the code belongs to the row
                        // currently shown under the finger.
                        intent.putExtra("code",cities.get(getLayoutPosition()).getCode());
                        context.startActivity(intent);
                    }else {
                        updateCityCode(cities.get(getLayoutPosition()).getCode());
                    }
                }
            });
		}

	}

    /**
     * Sends the chosen code as form field cityCode, with the token read from shared preferences
     * under "token" (null if absent). The result arrives only through the callback below.
     */
    private void updateCityCode(String code) {
        Map<String,String> params=new HashMap<>();
        params.put("cityCode",code);
        OkHttpUtil.postWithTokenAsync("https://school-app.example/api/organization/orgUser/updateUserInfo", params, SharedPrefsUtil.getString(context,"token",null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure, only a toast is shown; nothing is stored and the screen stays open.
                ToastUtil.showToast(context,"更新昵称失败");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                Gson gson=new Gson();
                // An empty body, or a parsed code other than 200, ends here with no feedback.
                if(!TextUtils.isEmpty(response)) {
                    UpdateUserInfo updateUserInfo=gson.fromJson(response,UpdateUserInfo.class);
                    if(200==updateUserInfo.getCode()) {
                        // Parent and city names are joined with no separator. For example,
                        // "Guangdong" and "Shenzhen" are saved as "GuangdongShenzhen".
                        SharedPrefsUtil.saveString(context,"cityName",updateUserInfo.getData().getParentName()+updateUserInfo.getData().getCityName());

                        Intent intent=new Intent(context, PersonalInfoActivity.class);
                        // In this mode the adapter's context must be a SelectSubAreaActivity, or
                        // this cast throws ClassCastException. The picker is finished after the
                        // new screen starts, so Back does not return to it.
                        SelectSubAreaActivity selectSubAreaActivity= (SelectSubAreaActivity) context;
                        context.startActivity(intent);
                        selectSubAreaActivity.finish();
                    }
                }
            }
        });
    }
}
