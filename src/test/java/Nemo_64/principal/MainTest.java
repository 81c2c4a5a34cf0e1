package Nemo_64.principal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plugin through the stand-in server in a temporary folder and types its commands. */
class MainTest {
	@TempDir
	File dir;
	ConsoleServer server;
	List<String> said = new ArrayList<>();

	void start() throws Exception {
		server = new ConsoleServer(getClass().getClassLoader(), dir);
	}

	/** What the console is sent for the line, one message a line. */
	String type(String line) {
		said.clear();
		server.dispatch(said::add, line);
		return String.join("\n", said);
	}

	File file(String path) {
		return new File(dir, "plugins/EasyTutorials/" + path);
	}

	void write(String path, String text) throws IOException {
		file(path).getParentFile().mkdirs();
		Files.writeString(file(path).toPath(), text);
	}

	String read(String path) throws IOException {
		return Files.readString(file(path).toPath());
	}

	@Test
	void firstStartWritesItsFilesAndAnswersInEnglish() throws Exception {
		start();
		assertTrue(file("config.yml").isFile() && file("lang/english.yml").isFile() && file("lang/español.yml").isFile());
		assertEquals("§cUse: /easyTutorials <reload|reloadTutorials|createTutorialExample|checkUpdate|info>", type("easyTutorials"));
	}

	@Test
	void unknownArgumentAnswersSyntaxAndPlayerWithoutPermissionIsRefused() throws Exception {
		start();
		assertTrue(type("easyTutorials foo").startsWith("§cUse: /easyTutorials <"));
		said.clear();
		server.dispatch(new Player() {
			public void sendMessage(String message) {
				said.add(message);
			}

			public boolean isOp() {
				return false;
			}

			public boolean hasPermission(String permission) {
				return !permission.equals("easyTutorials.comands.easyTutorials");
			}
		}, "easyTutorials reload");
		assertEquals(List.of("§cYou do not have enough permissions"), said);
	}

	@Test
	void reloadAnswersAndReadsTheConfigAgain() throws Exception {
		start();
		assertEquals("§aReloading the plugin...\n§aThe plugin has been reloaded", type("easyTutorials reload"));
		write("config.yml", "messages-file: español.yml\n");
		assertTrue(type("easyTutorials RELOAD").endsWith("§aEl plugin ha sido recargado"));
	}

	@Test
	void keyDeletedFromTheLanguageFileIsWrittenBackAtTheStart() throws Exception {
		start();
		server.stop();
		write("lang/english.yml", read("lang/english.yml").replace("not-enough-pemissions", "other"));
		start();
		assertTrue(read("lang/english.yml").contains("not-enough-pemissions: '&cYou do not have enough permissions'"));
	}

	@Test
	void exampleTutorialIsWrittenReloadedAndListed() throws Exception {
		start();
		assertTrue(type("easyTutorials createTutorialExample").contains("has been written"));
		assertTrue(file("tutorials/example.yml").isFile());
		assertEquals("§aReloading the tutorials...\n§aThe tutorials have been reloaded", type("easyTutorials reloadTutorials"));
		String info = type("easyTutorials info");
		assertTrue(info.contains("Version: §e1.0") && info.contains("Tutorials: §eexample"), info);
	}

	@Test
	void editedExampleTutorialIsKept() throws Exception {
		start();
		write("tutorials/example.yml", "name: Mine\n");
		assertEquals("§ctutorials/example.yml already exists", type("easyTutorials createTutorialExample"));
		assertEquals("name: Mine\n", read("tutorials/example.yml"));
	}
}
