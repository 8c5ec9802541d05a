/*
 * A presenter closes the reward page through this one call.
 */
package unnamed;

/** The reward screen as RewardPresenter sees it. */
public interface RewardView {

    void closePage();
}
