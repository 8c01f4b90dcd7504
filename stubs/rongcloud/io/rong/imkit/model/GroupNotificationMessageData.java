// Stand-in for RongCloud's io.rong.imkit.model.GroupNotificationMessageData: the data of a group notice.
package io.rong.imkit.model;

import java.util.ArrayList;
import java.util.List;

public class GroupNotificationMessageData {
    private String mOperatorNickname;
    private String mTargetGroupName;
    private long mTimestamp;
    private final List<String> mTargetUserIds = new ArrayList<>();
    private final List<String> mTargetUserDisplayNames = new ArrayList<>();
    private String mOldCreatorId;
    private String mOldCreatorName;
    private String mNewCreatorId;
    private String mNewCreatorName;

    public String getOperatorNickname() {
        return mOperatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        mOperatorNickname = operatorNickname;
    }

    public String getTargetGroupName() {
        return mTargetGroupName;
    }

    public void setTargetGroupName(String targetGroupName) {
        mTargetGroupName = targetGroupName;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public List<String> getTargetUserIds() {
        return mTargetUserIds;
    }

    public List<String> getTargetUserDisplayNames() {
        return mTargetUserDisplayNames;
    }

    public String getOldCreatorId() {
        return mOldCreatorId;
    }

    public void setOldCreatorId(String oldCreatorId) {
        mOldCreatorId = oldCreatorId;
    }

    public String getOldCreatorName() {
        return mOldCreatorName;
    }

    public void setOldCreatorName(String oldCreatorName) {
        mOldCreatorName = oldCreatorName;
    }

    public String getNewCreatorId() {
        return mNewCreatorId;
    }

    public void setNewCreatorId(String newCreatorId) {
        mNewCreatorId = newCreatorId;
    }

    public String getNewCreatorName() {
        return mNewCreatorName;
    }

    public void setNewCreatorName(String newCreatorName) {
        mNewCreatorName = newCreatorName;
    }
}
