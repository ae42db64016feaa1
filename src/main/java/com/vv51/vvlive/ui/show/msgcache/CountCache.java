package com.vv51.vvlive.ui.show.msgcache;

public class CountCache extends SlotCache {

	@Override
	public boolean canPass(int slotType) {
		// Only the scheduler's own check applies, and out-of-range types pass.
		if (slotType >= 0 && slotType < slots.length) {
			return slots[slotType].canDispatch();
		}
		return true;
	}

}
