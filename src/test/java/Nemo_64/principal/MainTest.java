/*
 * Drives the plugin end to end. Each test enables it through a ConsoleServer in a fresh temporary
 * folder, types command lines and compares the collected messages with the expected English or
 * Spanish text. The file helpers resolve paths in plugins/EasyTutorials, the data folder the
 * server builds from plugin.yml's name.
 */
package Nemo_64.principal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** Starts the plugin through the stand-in server in a temporary folder and types its commands. */
class MainTest {
	@TempDir
	File dir;
	ConsoleServer server;
	List<String> said = new ArrayList<>();

	/**
	 * Must run before type, stop or any check on the plugin's files; tests that prepare config.yml
	 * write it first so the plugin reads it while enabling.
	 */
	void start() throws Exception {
		server = new ConsoleServer(getClass().getClassLoader(), dir);
	}

	/** What the console is sent for the line, one message a line. */
	String type(String line) {
		said.clear();
		// The method reference makes said the sender; clearing it above means each call returns
		// only the answers to its own line.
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
		// With no argument the plugin answers the syntax line from the default English messages.
		assertEquals("§cUse: /easyTutorials <reload|reloadTutorials|createTutorialExample|checkUpdate|info>", type("easyTutorials"));
	}

	@Test
	void unknownArgumentAnswersSyntaxAndPlayerWithoutPermissionIsRefused() throws Exception {
		start();
		assertTrue(type("easyTutorials foo").startsWith("§cUse: /easyTutorials <"));
		said.clear();
		// This player has every permission except the command's own and is not an operator, so
		// only that one missing permission can cause the refusal.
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
		// Pointing messages-file at the Spanish file, the test expects the next reload, typed in
		// upper case, to reread both config and messages.
		write("config.yml", "messages-file: español.yml\n");
		assertTrue(type("easyTutorials RELOAD").endsWith("§aEl plugin ha sido recargado"));
	}

	@Test
	void keyDeletedFromTheLanguageFileIsWrittenBackAtTheStart() throws Exception {
		start();
		// Stopping and starting again reruns the messages check on the edited file.
		server.stop();
		// Renaming the key removes it, so the second start has to write it back with its default
		// text.
		write("lang/english.yml", read("lang/english.yml").replace("not-enough-pemissions", "other"));
		start();
		assertTrue(read("lang/english.yml").contains("not-enough-pemissions: '&cYou do not have enough permissions'"));
	}

	@Test
	void exampleTutorialIsWrittenReloadedAndListed() throws Exception {
		start();
		assertTrue(type("easyTutorials createTutorialExample").contains("has been written"));
		assertTrue(file("tutorials/example.yml").isFile());
		// The file written by the previous command appears in info only after this reload.
		assertEquals("§aReloading the tutorials...\n§aThe tutorials have been reloaded", type("easyTutorials reloadTutorials"));
		String info = type("easyTutorials info");
		assertTrue(info.contains("Version: §e1.0") && info.contains("Tutorials: §eexample"), info);
	}

	@Test
	void editedExampleTutorialIsKept() throws Exception {
		start();
		// The file exists before the command, so createTutorialExample must refuse and leave the
		// edited content untouched.
		write("tutorials/example.yml", "name: Mine\n");
		assertEquals("§ctutorials/example.yml already exists", type("easyTutorials createTutorialExample"));
		assertEquals("name: Mine\n", read("tutorials/example.yml"));
	}

	@Test
	void checkUpdateAnswersFromTheConfiguredAddress() throws Exception {
		// A one-element array lets the handler lambda read a version that the test changes later.
		String[] version = {"2.0n"};
		// Port 0 makes the system pick a free port, read back below for update-url.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			byte[] body = (version[0] + "\n").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		write("config.yml", "update-url: http://127.0.0.1:" + http.getAddress().getPort() + "/\n");
		start();
		assertEquals("§4[§aEasyTutorials§4] §aA new version that adds content is available: §e2.0n", type("easyTutorials checkUpdate"));
		version[0] = "1.0";
		assertEquals("§4[§aEasyTutorials§4] §aThe plugin is up to date", type("easyTutorials checkUpdate"));
		// With the server stopped the next check cannot connect and must report the failure.
		http.stop(0);
		assertEquals("§4[§aEasyTutorials§4]§cCould not proceed update-checking!", type("easyTutorials checkUpdate"));
		// This socket listens but never replies, and the preemptive timeout asserts that the check
		// gives up with the error within 20 seconds rather than hanging.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			write("config.yml", "update-url: http://127.0.0.1:" + silent.getLocalPort() + "/\n");
			// Reloading makes the plugin read the new update-url before checking.
			type("easyTutorials reload");
			assertEquals("§4[§aEasyTutorials§4]§cCould not proceed update-checking!", assertTimeoutPreemptively(Duration.ofSeconds(20), () -> type("easyTutorials checkUpdate")));
		}
	}
}
