/*
 * Tests RMALockableButton against a shared RmiFileManager. Two buttons for one file identifier act
 * as two users: a click locks or unlocks the file, and both buttons update their text from the
 * manager's lock state. click runs doClick on the event thread, then runs an empty task so
 * callbacks posted by the click finish before the asserts. The second test starts with a lock
 * already held, then detaches the button from any file.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.edt;

import hec.csinterface.RmiFileManager;
import hec.io.FileLock;
import hec.io.Identifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rma.awt.event.LockButtonListener;

public class RMALockableButtonTest
{
	/**
	 * Button texts for a free file, a file held by this user, and the prefix shown before another
	 * user's name.
	 */
	static final String FREE = "Lock", MINE = "Unlock", OTHERS = "Locked by ";

	/** Clicks on the event thread, then lets the file callbacks posted by the click run. */
	static void click(RMALockableButton b)
	{
		edt(b::doClick);
		edt(() -> { });
	}

	@Test
	public void clicksLockAndUnlockTheFileAndListenersHear() throws Exception
	{
		RmiFileManager fm = new RmiFileManager();
		Identifier id = new Identifier("/data/basin/flows.dss");
		RMALockableButton alice = new RMALockableButton(FREE, MINE, OTHERS, id, "alice@host1", fm);
		RMALockableButton bob = new RMALockableButton(FREE, MINE, OTHERS, id, "bob@host2", fm);
		final List<Boolean> heard = new ArrayList<Boolean>();
		alice.addLockListener(new LockButtonListener() {
			public void lockStateChanged(boolean isLocked)
			{
				heard.add(isLocked);
			}
		});
		assertEquals(FREE, alice.getText());

		click(alice);
		assertEquals("alice@host1", fm.getLockedBy(id));
		assertEquals(RMALockableButton.LOCKED_BY_USER, alice.getLockedState());
		// Bob's button shows only the part of the holder before "@", so "alice@host1" appears as
		// "Locked by alice".
		assertEquals(OTHERS + "alice", bob.getText());
		assertEquals(Boolean.TRUE, heard.get(0));

		// bob cannot take it while alice holds it
		click(bob);
		assertEquals("alice@host1", fm.getLockedBy(id));
		assertEquals(RMALockableButton.LOCKED_BY_OTHER, bob.getLockedState());

		click(alice);
		// A free file reports an empty holder, and both buttons return to the Lock text.
		assertEquals("", fm.getLockedBy(id));
		assertEquals(FREE, alice.getText());
		assertEquals(FREE, bob.getText());
		assertEquals(Boolean.FALSE, heard.get(heard.size() - 1));
	}

	@Test
	public void lockHeldElsewhereShowsAtStartAndNoFileDisables() throws Exception
	{
		RmiFileManager fm = new RmiFileManager();
		Identifier id = new Identifier("C:\\runs\\plan.dss");
		// Carol takes the lock before the button exists, so the button must read the lock state
		// when it is built.
		assertTrue(fm.lockFile(id, new FileLock("carol@pc", 1)));
		RMALockableButton b = new RMALockableButton(FREE, MINE, OTHERS, id, "dave@pc", fm);
		assertEquals(OTHERS + "carol", b.getText());
		assertTrue(b.isEnabled());
		// With no identifier the button has no file, so it disables itself.
		b.setIdentifier(null);
		assertFalse(b.isEnabled());
		// the old file's news no longer reaches the button
		assertTrue(fm.unlockFile(id, new FileLock("carol@pc", 2)));
	}
}
