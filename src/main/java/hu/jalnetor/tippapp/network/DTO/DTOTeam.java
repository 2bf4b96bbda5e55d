/*
 * Response form of a team: a name and an imageId. toTeam passes both to Team, and the mapping test
 * shows the id ending up at the end of an image link.
 */
package hu.jalnetor.tippapp.network.DTO;

import hu.jalnetor.tippapp.manager.model.Team;

public class DTOTeam extends DTOBase {
	private String name;
	private String imageId;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public Team toTeam() {
		return new Team(name, imageId);
	}
}
