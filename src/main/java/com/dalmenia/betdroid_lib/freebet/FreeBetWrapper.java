/*
 * Pairs a free bet with its selection state and bet placement state. Ordering, equality and
 * hashing all delegate to the wrapped bet, so wrappers sort by list position and match by bet id.
 */
package com.dalmenia.betdroid_lib.freebet;

class FreeBetWrapper implements Comparable<FreeBetWrapper> {
	private BetplacementState betplacementState;
	private FreeBet freeBet;
	/** State of this freebet */
	private FreeBetState freebetState;

	public FreeBetWrapper(FreeBet freeBet,
			FreeBetState freebetState,
			BetplacementState betplacementState) {
		this.freeBet = freeBet;
		this.freebetState = freebetState;
		this.betplacementState = betplacementState;
	}

	/**
	 * compareTo, equals and hashCode all require a non-null freeBet, because they call the wrapped
	 * bet's methods directly.
	 */
	@Override
	public int compareTo(FreeBetWrapper another) {
		return this.freeBet.compareTo(another.freeBet);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FreeBetWrapper)) {
			return false;
		}
		return this.freeBet.equals(((FreeBetWrapper) o).freeBet);
	}

	public BetplacementState getBetplacementState() {
		return betplacementState;
	}

	public FreeBet getFreeBet() {
		return freeBet;
	}

	public FreeBetState getFreebetState() {
		return freebetState;
	}

	@Override
	public int hashCode() {
		return freeBet.hashCode();
	}

	public void setBetplacementState(BetplacementState betplacementState) {
		this.betplacementState = betplacementState;
	}

	public void setFreeBet(FreeBet freeBet) {
		this.freeBet = freeBet;
	}

	public void setFreebetState(FreeBetState freebetState) {
		this.freebetState = freebetState;
	}

}
