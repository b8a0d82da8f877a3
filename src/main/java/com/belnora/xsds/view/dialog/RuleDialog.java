/*
 * Shows the rule list and records agreement in shared preferences; each row pairs a string from
 * the rule array resource with one of seven drawables. The dialog cannot be cancelled, so the
 * agree button is the user's only way out. Pressing it stores "ruleFirst" as false and then closes
 * the dialog.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.SPUtils;

public class RuleDialog extends Dialog {
    public RuleDialog(Context context, int style) {
        super(context, style);
    }


    protected RuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RuleDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
        mContext=context;
        // mContext and the rule strings are loaded only by this one-argument constructor, and the
        // adapter reads rule, so the dialog must be built with this constructor.
        rule = MyApplication.getInstance().getResources().getStringArray(R.array.rule);//规则
    }

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // On a 1080 px wide screen this gives 900 px.
        lp.width = (CommonUtil.getWidthPx(getContext())) * 5 / 6;
        win.setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ListView lv_rule = (ListView)findViewById(R.id.lv_rule);
        Button bt_agree = (Button) findViewById(R.id.bt_agree);
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SPUtils(mContext).putBoolean("ruleFirst",false);//首次进入，dismiss的时候为false
                RuleDialog.this.dismiss();
            }
        });
        lv_rule.setAdapter(new RuleAdapter());

    }



    class RuleAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count is fixed at 7 to match the seven drawables in imgs, so the rule array must
            // hold at least 7 strings for positions 0 to 6.
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A new row inflates item_rule and caches its two views in a ViewHolder tag. A
            // recycled row reuses that holder, so findViewById runs once per row view.
            if (convertView==null){
                holder=new ViewHolder();
                convertView=View.inflate(parent.getContext(), R.layout.item_rule,null);
                holder.tv_rule=(TextView)convertView.findViewById(R.id.tv_rule);
                holder.img=(ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            holder.tv_rule.setText(rule[position]);
            holder.img.setImageResource(imgs[position]);

            return convertView;
        }

        class ViewHolder{
            TextView tv_rule;
            ImageView img;
        }
    }

    private String[] rule;
    /**
     * Index i here pairs with rule[i] in getView.
     */
    private int[] imgs={R.drawable.rule_1,R.drawable.rule_2,R.drawable.rule_3,R.drawable.rule_4,R.drawable.rule_5,R.drawable.rule_6,R.drawable.rule_7};
}
