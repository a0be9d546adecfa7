/*
 * Shows a full-screen popup centred on a given view, with a close control and a grid of 17 app
 * entries built from parallel icon and label arrays. The close control dismisses the popup through
 * DismissClickListener; a grid click passes its position to ItemClickListener, which maps
 * positions in the same order.
 */
package sr.daiv.sls.es.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import sr.daiv.sls.study.R;

public class AboutDialog {

	Context context;

	public AboutDialog(Context context) {
		this.context = context;
	}

	public void showAbout(View mainView) {
		
		// The constructor's context must be an Activity, since the cast is how its layout inflater
		// is reached.
		LayoutInflater li = ((Activity) context).getLayoutInflater();
		View view = li.inflate(R.layout.about_dialog, null, false);

		PopupWindow p = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		view.findViewById(R.id.cl).setOnClickListener(new DismissClickListener(this, p));
		// A background is set so that touches outside the popup can reach it and close it.
		p.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // mandatory
		
		// 在mainView的正中央弹出，不偏移
		p.showAtLocation(mainView, Gravity.CENTER, 0,
                0); 

		// These settings come after showAtLocation, so the update() call below applies them to the
		// showing popup.
		p.setOutsideTouchable(true);
		p.setFocusable(true);
		p.setAnimationStyle(R.style.PopupAnimation);
		p.update();
		
		GridView gv = view.findViewById(R.id.more_apps);
		int[] paths = { R.drawable.common_en, R.drawable.common_fr,
				R.drawable.common_de, R.drawable.common_es, R.drawable.common_ot,
				R.drawable.common_ja, R.drawable.common_ko, R.drawable.common_pa,
				R.drawable.cet4, R.drawable.cet6, R.drawable.gmat,
				R.drawable.gre, R.drawable.ielts, R.drawable.kaoyan,
				R.drawable.kaobo, R.drawable.mba, R.drawable.toefl };
		
		String[] names = { "基础英语", "基础法语", "基础德语", "基础西班牙语", "基础意大利语", "基础日语",
				"基础韩语", "音标小助手", "排单词(CET4)", "排单词(CET6)", "排单词(GMAT)", "排单词(GRE)",
				"排单词(IETLS)", "排单词(考研)", "排单词(考博)", "排单词(MBA)", "排单词(TOEFL)" };
		
		ArrayList list = new ArrayList();
		
		// Entry i pairs paths[i] with names[i]; i from 0 to 6 gets 口语 appended, so i = 3 shows
		// 基础西班牙语口语.
		for (int i = 0; i < names.length; i++) {
			HashMap map = new HashMap();
			map.put("ItemImage", paths[i]);
			if (i <= 6) 
				map.put("ItemText", names[i] + "口语");
			else 
				map.put("ItemText", names[i]);
			list.add(map);
		}
		
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(context, list,// 数据来源
				R.layout.gv_item,// gv_item的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.gv_item_image, R.id.gv_item_text }
		);
		
		// 添加并且显示
		gv.setAdapter(mSimpleAdapter);
		gv.setOnItemClickListener(new ItemClickListener(this));
	}
}
