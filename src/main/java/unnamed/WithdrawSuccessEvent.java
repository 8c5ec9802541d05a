package unnamed;

/** A withdrawal has succeeded. */
public class WithdrawSuccessEvent {
}
