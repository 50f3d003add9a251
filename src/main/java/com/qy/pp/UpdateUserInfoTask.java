/*
 * Refreshes user data for one adapter, choosing the adapter call by updateType and pairing each
 * branch with a callback that reports back through this task's agentId.
 */
package com.qy.pp;

import com.sdk.base.AbstractSdkAdapter;

public class UpdateUserInfoTask implements Runnable {

    public final int agentId;
    public final int updateType;

    public UpdateUserInfoTask(SocialAgentManager socialAgentManager, final int agentId, final int type) {
        this.agentId = agentId;
        this.updateType = type;
    }

    @Override
    public void run() {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent == null) {
            return;
        }
        // Type 0 goes to cancelRequest with the plain callback; any other value, for example 2,
        // goes to registerCallback together with that value and the retry callback.
        if (updateType == 0) {
            agent.cancelRequest(new UpdateUserInfoCallback(this));
        } else {
            agent.registerCallback(new UpdateUserInfoRetryCallback(this), updateType);
        }
    }

}//class UpdateUserInfoTask
