// Stand-in for the EGame pay SDK's result callback.
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void paySuccess(String alias);

	void payFailed(String alias, int errorInt);

	void payCancel(String alias);
}
