/*
 * Plain JUnit check of the tips mapping: a JSON answer is read by Jackson into DTOTipList and
 * turned into a TipList by toObject. It checks team names, image links, odds, the start date, the
 * sport, and which fields stay null.
 */
package hu.jalnetor.tippapp.network.DTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import hu.jalnetor.tippapp.manager.model.Tip;
import hu.jalnetor.tippapp.manager.model.TipList;

import java.util.Date;

import org.junit.Test;

public class DTOTipListTest {
	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void tipListMapsTeamsOddsDatesAndLockedTips() throws Exception {
		// Jackson's default mapper fails on unknown properties, so every key here, including
		// sport, won and the root's expiration, must exist in the DTO classes. The second tip has
		// no teamTwo, a null tip and won set to false.
		TipList list = mapper.readValue("{\"tips\":["
				+ "{\"teamOne\":{\"name\":\"Fradi\",\"imageId\":\"11\"},\"teamTwo\":{\"name\":\"Újpest\",\"imageId\":\"12\"},"
				+ "\"odds\":1.85,\"tip\":\"1\",\"startDate\":1700000000000,\"sport\":\"foci\"},"
				+ "{\"teamOne\":{\"name\":\"Vasas\",\"imageId\":\"13\"},\"odds\":2.5,\"tip\":null,\"startDate\":1700003600000,\"won\":false}"
				+ "],\"pro\":false,\"expiration\":null}", DTOTipList.class).toObject();

		Tip open = list.getTips().get(0);
		assertEquals("Fradi", open.getTeamOne().getName());
		// teamTwo's imageId 12 comes out at the end of its image link.
		assertEquals("http://app.sample-host.example/api/images/12", open.getTeamTwo().getImage().getLink());
		assertEquals(1.85f, open.getOdds(), 0);
		// startDate is epoch milliseconds and maps straight to a Date with that value.
		assertEquals(new Date(1700000000000L), open.getStartDate());
		assertEquals("1", open.getTip());
		assertEquals("foci", open.getSport());
		// A tip with no won key maps to null, not to false.
		assertNull(open.getWon());

		Tip locked = list.getTips().get(1);
		assertNull(locked.getTip());
		assertNull(locked.getTeamTwo());
		assertEquals(Boolean.FALSE, locked.getWon());
	}
}
