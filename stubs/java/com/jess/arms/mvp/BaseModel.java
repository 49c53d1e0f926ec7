/* Stand-in for MVPArms (com.jess.arms), not served: BaseModel, which reaches the repository manager. */
package com.jess.arms.mvp;

/**
 * Unlike MVPArms, not a LifecycleObserver here.
 */
public class BaseModel implements IModel {
    protected com.jess.arms.integration.RepositoryManager mRepositoryManager;

    public BaseModel(com.jess.arms.integration.RepositoryManager repositoryManager) {
        mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
