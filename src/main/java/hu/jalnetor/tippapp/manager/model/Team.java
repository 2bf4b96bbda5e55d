/*
 * Builds a team from its name and an image id; the id is formatted into a fixed API image address
 * and wrapped in a NetworkImage, which downloads only when asked.
 */
package hu.jalnetor.tippapp.manager.model;

import hu.jalnetor.tippapp.network.NetworkImage;

public class Team {
	private String name;
	private NetworkImage image;
	
	public Team(String name, String imageId) {
		this.name = name;
		this.image = new NetworkImage(String.format("http://app.sample-host.example/api/images/%s", imageId));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public NetworkImage getImage() {
		return image;
	}

	public void setImage(NetworkImage image) {
		this.image = image;
	}

}
