/*
 * Shows the details of one moment that the intent passes in as a serialized MomentBean, bound to
 * the layout through data binding. Each image entry is Base64-decoded, and only the part before
 * its first "&" is kept and shown in a grid sized by the image count. A tap on the grid opens
 * ImgListActivity for a result. A moment without images but with a bgcolor becomes a 200dp centred
 * text card on a background picked from bg. The more() menu offers report and translate; translate
 * replaces the content text with the translated text followed by the decoded original.
 */
package com.dalvonia.im.view.imgmoment

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.cazaea.sweetalert.SweetAlertDialog
import com.dalvonia.im.R
import com.dalvonia.im.databinding.ActivityImgMomentDetailBinding
import com.dalvonia.im.model.MomentBean
import com.dalvonia.im.util.TranslateCallback
import com.dalvonia.im.util.TranslateUtil
import com.dalvonia.im.view.imgmoment.msg.MsgListDialogFragment
import com.dalvonia.im.view.other.ComplaintV2Activity
import com.dalvonia.leiel_android_core.base.SwipeActivity
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment

class ImgMomentDetailActivity : SwipeActivity() {
    var item = MomentBean()
    /**
     * Card backgrounds are indexed by bgcolor modulo the 11 entries: indexes 0 to 8 are drawables,
     * 9 is white and 10 is black.
     */
    internal var bg = intArrayOf(
            R.drawable.img_moments_text_bg01,
            R.drawable.img_moments_text_bg02,
            R.drawable.img_moments_text_bg03,
            R.drawable.img_moments_text_bg04,
            R.drawable.img_moments_text_bg05,
            R.drawable.img_moments_text_bg06,
            R.drawable.img_moments_text_bg07,
            R.drawable.img_moments_text_bg08,
            R.drawable.img_moments_text_bg09,
            R.color.white,
            R.color.black
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = DataBindingUtil.setContentView<ActivityImgMomentDetailBinding>(this, R.layout.activity_img_moment_detail)
        setToolbar(null, "详情", true)
        // The intent must carry a MomentBean under "item"; the cast fails otherwise.
        item = intent.getSerializableExtra("item") as MomentBean
        act.item = item
        act.activity = this
        //init rv
        val rv = findViewById(R.id.list) as RecyclerView
        val arrs = ArrayList<String>()
        // Empty entries are skipped; for a decoded entry "X&Y" only "X" is added to the grid list.
        if (item.img != null) for (s in item!!.img) {
            if (s != "") {
                val dst = String(EncodeUtils.base64Decode(s))
                //进行切割
                val array: Array<String> = dst.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                arrs.add(array[0])
            }
        }
        // The content height is reset to wrap content here; only the text-card branch below
        // changes it to 200dp.
        val params = (findViewById(R.id.content) as TextView).layoutParams
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        (findViewById(R.id.content) as TextView).layoutParams = params
        // Columns by count: 1 image gives 1 column, 2 or 4 give 2 (a 2x2 grid for four), and 3 or
        // 5 and more give 3.
        if (arrs.size > 0) {
            //init rv size
            if (arrs.size == 1) {
                rv.layoutManager = GridLayoutManager(this, 1)
            } else if (arrs.size == 3) {
                rv.layoutManager = GridLayoutManager(this, 3)
            } else if (arrs.size < 5) {
                rv.layoutManager = GridLayoutManager(this, 2)
            } else {
                rv.layoutManager = GridLayoutManager(this, 3)
            }
            // With nested scrolling off, the grid scrolls together with the page instead of on its
            // own.
            rv.isNestedScrollingEnabled = false
            val adp = ImgAdapter(arrs)
            // The viewer gets the moment, the tapped position and the decoded list, and is started
            // from the top activity with request code 1003.
            adp.setOnItemClickListener { _, view, position ->
                val intent = Intent(this, ImgListActivity::class.java)
                intent.putExtra("ID", item as MomentBean)
                intent.putExtra("POS", position)
                intent.putExtra("list", arrs)
                ActivityUtils.getTopActivity().startActivityForResult(intent, 1003)
            }
            rv.adapter = adp
            rv.visibility = View.VISIBLE
        } else {
            rv.visibility = View.GONE
            if (item.bgcolor != null && item.bgcolor != "") {
                (findViewById(R.id.content) as TextView).gravity = Gravity.CENTER
                params.height = ConvertUtils.dp2px(200f)
                (findViewById(R.id.content) as TextView).layoutParams = params
                // bgcolor must parse as an integer. For example, "21" gives 21 % 11 = 10, a black
                // background with white text, and "3" gives index 3, img_moments_text_bg04.
                val i = Integer.valueOf(item.bgcolor)!!
                if (i % bg.size == 10) {
                    (findViewById(R.id.content) as TextView).setTextColor(Color.WHITE)
                }
                (findViewById(R.id.content) as TextView).setBackgroundResource(bg[i % bg.size])
            }

        }
    }

    /**
     * Opens the comment list for this moment, keyed by its uid and userid.
     */
    fun toComment(view: View) {
        MsgListDialogFragment.newInstance(item.uid, item.userid).show(supportFragmentManager, "MsgListDialogFragment")
    }

    /**
     * Menu positions are 0 report, 1 translate and 2 cancel; cancel has no branch, so it only
     * closes the list.
     */
    fun more(view: View) {
        val f = StringListDialogFragment.newInstance(arrayOf(getString(R.string.report),getString(R.string.translation), getString(R.string.cancel)))
        f.setUserListener(object : StringListDialogFragment.Listener{
            override fun onStringClicked(position: Int) {
                var dialog: SweetAlertDialog? = null
                when(position){
                    0->{
                        // The complaint screen gets type "2" and the moment uid.
                        val intent = Intent(this@ImgMomentDetailActivity, ComplaintV2Activity::class.java)
                        intent.putExtra("type", "2")
                        intent.putExtra("id", item.uid)
                        ActivityUtils.startActivity(intent)
                    }
                    1->{
                        // The progress dialog stays up until the translation callback dismisses
                        // it.
                        dialog = SweetAlertDialog(this@ImgMomentDetailActivity, SweetAlertDialog.PROGRESS_TYPE)
                            .setTitleText(getString(R.string.buliding))
                        dialog!!.show()
                        // The content is stored Base64-encoded; this decoded text is both
                        // translated and shown as the original.
                        val dst = String(EncodeUtils.base64Decode(item.content))
                        val callback = object : TranslateCallback {
                            override fun onTranslateDone(translatedText: String) {
                                dialog?.dismissWithAnimation()
                                // The text becomes a translated heading, the translation, an
                                // original heading and the original, each on its own line;
                                // toString keeps the plain text only.
                                val spannable = SpanUtils()
                                    .appendLine(getString(R.string.tran_context))
                                    .appendLine(translatedText)
                                    .appendLine(getString(R.string.old_context))
                                    .appendLine(dst)
                                    .create()
                                (findViewById(R.id.content) as TextView).text =
                                    spannable.toString()
                            }
                        }
                        val tu = TranslateUtil()
                        // The source language is detected ("auto"), and the target is the locale
                        // stored under the "leiel_loacle" preference key.
                        tu.translate(this@ImgMomentDetailActivity,"auto",SPUtils.getInstance().getString("leiel_loacle"),dst,callback)
                    }
                }
            }

            override fun onDismiss() {
            }

        })
        f.show(supportFragmentManager, "StringListDialogFragment")
    }
}
