/*
 * Shows two chat conversations side by side, built from the slots in ConversationPageManager.
 * onCreate adds the page from the launching intent to the manager. It then binds the first pane to
 * slot 1, and builds the second pane only when slot 2 holds a page. clean1 and clean2 empty a slot
 * and hide its pane, and initView shows a placeholder for each empty slot. The custom store
 * keyboard is attached to the input box before the fragments are set up.
 */
package com.dalvonia.im.view.conversation

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valnezo.store.ValnezoStore
import com.valnezo.store.widget.DTStoreEditView
import com.valnezo.store.widget.DTStoreKeyboard
import com.dalvonia.im.R
import com.dalvonia.im.other.AudioPlayManager
import com.dalvonia.im.util.ConversationPageBean
import com.dalvonia.im.util.ConversationPageManager
import com.dalvonia.leiel_android_core.base.SwipeActivity
import io.rong.imkit.fragment.ConversationFragment

class ConversationDoubleActivity : SwipeActivity()  {
    var mConversationFragment: ConversationFragment? = null
    var conversationFragment01: ConversationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_double)
        setToolbar(null, "超级聊天引擎", true)

        // addPage takes non-null strings, so the intent is expected to carry TARGETID and
        // ConversationType.
        val targetId = intent.getStringExtra("TARGETID")
        val conversationType = intent.getStringExtra("ConversationType")
        val conversationTitle: String? = intent.getStringExtra("ConversationTitle")
        val conversationPageBean: ConversationPageBean = ConversationPageBean()

        conversationPageBean.target = targetId
        conversationPageBean.title = conversationTitle
        conversationPageBean.type = conversationType
        // Whichever slot is empty gets this page: a first launch fills slot 1, and a later launch
        // while slot 1 is still held goes to slot 2 and the second pane.
        ConversationPageManager.addPage(targetId, conversationType)

        ConversationPageManager.addPage(conversationPageBean)

        val chatMsgInputBox = findViewById(R.id.chat_msg_input_box) as DTStoreKeyboard

        ValnezoStore.setEditText(findViewById(R.id.rc_edit_text) as DTStoreEditView)
        ValnezoStore.setupSearchPopupAboveView(findViewById(R.id.rc_root), findViewById(R.id.rc_edit_text) as DTStoreEditView)
        ValnezoStore.setKeyboard(chatMsgInputBox)

        // The first pane is a fragment declared in the layout; slot 1 is non-null here because the
        // adds above fill it whenever it was empty.
        conversationFragment01 = supportFragmentManager.findFragmentById(R.id.conversation1) as ConversationFragment
        conversationFragment01!!.setUri(Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
            .appendPath("conversation").appendPath(ConversationPageManager.conversationPageBean1!!.type).appendQueryParameter("targetId", ConversationPageManager.conversationPageBean1!!.target).build())
        (findViewById(R.id.name1) as TextView).text = ConversationPageManager.conversationPageBean1!!.title

        // The second pane is created in code and placed into the conversation2 container by a
        // replace, so it exists only while slot 2 holds a page.
        if (ConversationPageManager.conversationPageBean2 != null) {
            val mConversationFragment = ConversationFragment()
            this.mConversationFragment = mConversationFragment
            val uri = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
                .appendPath("conversation").appendPath(ConversationPageManager.conversationPageBean2!!.type)
                .appendQueryParameter("targetId", ConversationPageManager.conversationPageBean2!!.target).build()
            mConversationFragment.setUri(uri)
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.conversation2, mConversationFragment)
            ft.commit()

            (findViewById(R.id.name2) as TextView).text = ConversationPageManager.conversationPageBean2!!.title

        }

        initView()
    }

    /**
     * Empties slot 1 and hides the first pane rather than removing it, then redraws the
     * placeholders; the next launch fills slot 1 again.
     */
    fun clean1(view: View) {
        ConversationPageManager.clean(0)
        val ft = supportFragmentManager.beginTransaction()
        if (conversationFragment01 != null)
            ft.hide(conversationFragment01!!)
        ft.commit()
        initView()
    }

    /**
     * Same as clean1 for slot 2 and the code-created pane; nothing is hidden if the second pane
     * was never created.
     */
    fun clean2(view: View) {
        ConversationPageManager.clean(1)
        val ft = supportFragmentManager.beginTransaction()
        if (mConversationFragment != null)
            ft.hide(mConversationFragment!!)
        ft.commit()
        initView()
    }

    fun back(view: View) {
        onBackPressedSupport()
    }

    /**
     * For each empty slot, shows its placeholder text and blanks the name label; for a filled
     * slot, hides the placeholder.
     */
    fun initView() {
        if (ConversationPageManager.conversationPageBean1 == null) {
            (findViewById(R.id.text1) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.name1) as TextView).text = ""
        } else
            (findViewById(R.id.text1) as TextView).visibility = View.GONE
        if (ConversationPageManager.conversationPageBean2 == null) {
            (findViewById(R.id.text2) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.name2) as TextView).text = ""
        } else
            (findViewById(R.id.text2) as TextView).visibility = View.GONE
    }

    /**
     * Stops any playing voice message when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayManager.getInstance().stopPlay()
    }
}
