/*
 * Fills a list of DoctorQueryVoBean doctors with photo, name, hospital and its level, department
 * with title, a success-rate ring, price and comment count. getView reuses a row through the
 * ViewHolder kept in its tag, then sets every field from the bean at the position.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.CalUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.DonutProgress;
import com.bumptech.glide.Glide;

import java.util.List;

public class DoctorEffectAdapter extends BaseAdapter {
	private LayoutInflater inflater;		 
	private Context Mycontext;
	private List<DoctorQueryVoBean> list;

	public DoctorEffectAdapter(Context context,
			List<DoctorQueryVoBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.Mycontext = context;
		this.list = list;
	}
	
	/**
	 * A null list is ignored and the current data is kept. Otherwise the list is replaced and the
	 * view refreshed.
	 */
	public void setList(List<DoctorQueryVoBean> list){
		if(list!=null){
			this.list=list;
			this.notifyDataSetChanged();
		}
		
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the doctor bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A fresh row is inflated and its views are looked up once. A recycled convertView returns
		// its ViewHolder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_effect_item,
					null);
			holder.imageEffect = (ImageView) convertView
					.findViewById(R.id.image_effect);
			holder.nameEffect = (TextView) convertView
					.findViewById(R.id.effect_name);
			holder.hospitalEffect = (TextView) convertView
					.findViewById(R.id.effect_hospital);
			holder.subjectEffect = (TextView) convertView
					.findViewById(R.id.effect_subject);
			holder.rateEffect = (DonutProgress) convertView
					.findViewById(R.id.effect_rate);
			holder.rateEffectView=(LinearLayout) convertView.findViewById(R.id.effect_rate_View);

			holder.effect_price_View=(LinearLayout) convertView.findViewById(R.id.effect_price_View);
			
			holder.priceEffect = (TextView) convertView
					.findViewById(R.id.effect_price);
			
			holder.docHosLevel = (TextView) convertView
					.findViewById(R.id.effect_degree);
			
			holder.numberEffect = (TextView) convertView
					.findViewById(R.id.effect_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Glide.with(Mycontext)
				.load(BaseUrl.BASEIMGURL
						+ list.get(position)
								.getDoctorImage()).placeholder(R.mipmap.img_doc_default)
				.error(R.mipmap.img_doc_default).into(holder.imageEffect);
		
		
		/**姓名**/

		holder.nameEffect.setText(StringUtils.deleteSpace(list.get(position).getDoctorName()==null?"":list.get(position).getDoctorName()));
		/**医院**/

		holder.hospitalEffect.setText(
				StringUtils.deleteSpace(list.get(position).getHospitalName()==null?"":list.get(position).getHospitalName()));
		/**科室**/

		//设置科室和职称
		String departOne= list.get(position).getDepartTwoName()==null?"":list.get(position).getDepartTwoName();
		String gradname= list.get(position).getTitle()==null?"":list.get(position).getTitle();
		
		departOne=departOne.trim();
		gradname=gradname.trim();
		
		// Department and title are trimmed and joined by three spaces: " 外科 " and "主任" give "外科
		// 主任". Missing values become empty.
		holder.subjectEffect.setText(departOne+"   "+gradname);



		/**疗效率**/
		/*当评论人次>=10且该字段不为0的时候需要显示疗效率*/
		if(list.get(position).getCommentTotal()>=10&&list.get(position).getIsEfficiency()!=0){
			holder.rateEffectView.setVisibility(View.VISIBLE);
			// 0.1 × success / total × 1000 equals the success percentage: 45 of 60 gives 75, which
			// CalUtils.getCal receives before setProgress. The 0.1F factor makes this
			// floating-point arithmetic, so a zero total yields Infinity or NaN rather than an
			// exception.
			holder.rateEffect.setProgress
					(CalUtils.getCal
							(0.1F*list.get(position).getSuccessNumber()/list.get(position).getTotalNumber()*1000.0F));
		}else{
			holder.rateEffectView.setVisibility(View.GONE);
		}


		/**医院等级**/
		holder.docHosLevel.setText(StringUtils.deleteSpace(
						list.get(position).getHosptialLevelName()==null?"":list.get(position).getHosptialLevelName()));
		/**价格**/

		holder.priceEffect.setText(list.get(position).getPrice()+"/次");


		/**评论数量**/

		holder.numberEffect.setText(list.get(position).getCommentCount()+"");

		/**医生价格**/
		if(list.get(position).getIsPrice()==1){
			holder.effect_price_View.setVisibility(View.VISIBLE);
		}else{
			holder.effect_price_View.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the looked-up views of one row so scrolling does not repeat findViewById.
	 */
	static class ViewHolder {
		public ImageView imageEffect;
		public TextView hospitalEffect;
		public TextView nameEffect;
		public TextView subjectEffect;
		public TextView docHosLevel;
		public LinearLayout rateEffectView;
		public LinearLayout effect_price_View;
		public DonutProgress rateEffect;

		public TextView priceEffect;
		public TextView numberEffect;
	}

}
