/*
 * Keeps up to two conversation pages in process-wide slots that outlive any one screen. Each add
 * fills slot 1 when it is empty and otherwise overwrites slot 2. clean(0) empties slot 1, and any
 * other index empties slot 2.
 */
package com.dalvonia.im.util

object ConversationPageManager {
    var target1:String? = null
    var target2:String? = null
    var type1:String? = null
    var type2:String? = null
    var title1:String? = null
    var title2:String? = null
    var conversationPageBean1:ConversationPageBean? = null
    var conversationPageBean2:ConversationPageBean? = null

    fun addPage(target: String, type: String) {
        if (target1 == null) {
            target1 = target
            type1 = type
        } else {
            target2 = target
            type2 = type
        }
    }

    /**
     * This overload only fills the bean slots, so callers also call the string overload to keep
     * both sets of slots in step.
     */
    fun addPage(conversationPageBean: ConversationPageBean) {
        if(conversationPageBean1 == null) conversationPageBean1 = conversationPageBean
        else conversationPageBean2 = conversationPageBean
    }

    fun clean(index:Int) {
        if(index == 0) {
            target1 = null
            type1 = null
            conversationPageBean1 = null
        } else {
            target2 = null
            type2 = null
            conversationPageBean2 = null
        }
    }
}
