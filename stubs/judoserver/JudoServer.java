package judoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Replacement for the app's web server, which can't be had here. It answers each request of
 * globals.Globals from the tab-separated files of a data folder: judokas.tsv (id, name, gender M/F,
 * country, birth date, date of death or empty), competitions.tsv (id, name), tournaments.tsv (id,
 * name, competition id, place, date from, date to) and results.tsv (judoka id, tournament id,
 * weight class, place won). Dates are dd.mm.yyyy. Every answer is one row a line, fields
 * tab-separated, computed from the data; an unknown id answers with no rows.
 *
 * Start: java -cp target/classes judoserver.JudoServer PORT DATA_FOLDER
 */
public class JudoServer {

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	/**
	 * The answer to an unknown request.
	 */
	private static final List<String[]> NONE = new ArrayList<>();

	/**
	 * Tournaments by their start date, newest first.
	 */
	private static final Comparator<String[]> NEWEST_FIRST = Comparator.comparing((String[] t) -> date(t[4])).reversed();

	private final List<String[]> judokas, competitions, tournaments, results;

	private JudoServer(File data) throws IOException {
		judokas = read(new File(data, "judokas.tsv"));
		competitions = read(new File(data, "competitions.tsv"));
		tournaments = read(new File(data, "tournaments.tsv"));
		results = read(new File(data, "results.tsv"));
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/**
	 * Listens on 127.0.0.1 at port, or at a free port for 0.
	 */
	public static HttpServer start(int port, File data) throws IOException {
		final JudoServer answers = new JudoServer(data);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answers.handle(exchange));
		server.start();
		return server;
	}

	private static List<String[]> read(File file) throws IOException {
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.isEmpty()).map(line -> line.split("\t", -1)).collect(Collectors.toList());
	}

	/**
	 * Answers with status 404 for an unknown request. The name search's headers (app id, user name, device id) are taken and not checked.
	 */
	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] nameValue = pair.split("=", 2);
				params.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		List<String[]> rows = answer(exchange.getRequestURI().getPath().substring(1), params);
		StringBuilder body = new StringBuilder();
		for (String[] row : rows) {
			body.append(String.join("\t", row)).append('\n');
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(rows == NONE ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private List<String[]> answer(String request, Map<String, String> params) {
		String id = params.getOrDefault("id", "");
		switch (request) {
		case "searchname":
			String text = params.getOrDefault("name", "").toLowerCase();
			return judokas.stream().filter(j -> j[1].toLowerCase().contains(text))
					.map(j -> new String[] { j[0], j[1] }).collect(Collectors.toList());
		case "popular":
			// The ten judokas with the most medals.
			return judokas.stream().sorted(Comparator.comparingLong((String[] j) -> -medals(j[0])))
					.limit(10).map(j -> new String[] { j[0], j[1] }).collect(Collectors.toList());
		case "judoka":
			return judokas.stream().filter(j -> j[0].equals(id)).map(j -> new String[] { j[0], j[1], j[2], j[3], j[4],
					j[5], String.valueOf(age(j[4], j[5])) }).collect(Collectors.toList());
		case "medals":
			// One row a competition, in the order of the judoka's first result there.
			return judokaResults(id).map(r -> tournament(r[1])[2]).distinct()
					.map(c -> new String[] { c, competition(c), medals(id, c, "1"), medals(id, c, "2"), medals(id, c, "3") })
					.collect(Collectors.toList());
		case "results":
			return judokaResults(id).sorted(Comparator.comparing((String[] r) -> tournament(r[1]), NEWEST_FIRST))
					.map(r -> {
						String[] t = tournament(r[1]);
						return new String[] { competition(t[2]), t[4], t[1], t[3], t[0], r[2], r[3] };
					}).collect(Collectors.toList());
		case "latest":
			int count = Integer.parseInt(params.getOrDefault("count", "10"));
			return tournaments.stream().filter(t -> tournamentResults(t[0]).count() > 0)
					.sorted(NEWEST_FIRST).limit(count)
					.map(t -> new String[] { t[0], t[1], t[4], t[5], String.valueOf(tournamentResults(t[0]).count()), t[3] })
					.collect(Collectors.toList());
		case "details":
			// Women (F) or men (M) alone when a gender is given.
			String gender = params.getOrDefault("gender", "").toUpperCase();
			Map<String, List<String[]>> byWeight = tournamentResults(id)
					.filter(r -> gender.isEmpty() || judoka(r[0])[2].equals(gender.substring(0, 1)))
					.collect(Collectors.groupingBy(r -> r[2], LinkedHashMap::new, Collectors.toList()));
			List<String[]> rows = new ArrayList<>();
			for (List<String[]> weightResults : byWeight.values()) {
				weightResults.sort(Comparator.comparingInt((String[] r) -> Integer.parseInt(r[3])));
				for (String[] r : weightResults) {
					String[] j = judoka(r[0]);
					rows.add(new String[] { r[1], j[0], j[1], j[3], r[3], r[2] });
				}
			}
			return rows;
		case "tournaments":
			return tournaments.stream().sorted(NEWEST_FIRST)
					.map(t -> new String[] { t[0], t[1], competition(t[2]), t[3], t[4] }).collect(Collectors.toList());
		default:
			return NONE;
		}
	}

	private Stream<String[]> judokaResults(String judokaId) {
		return results.stream().filter(r -> r[0].equals(judokaId));
	}

	private Stream<String[]> tournamentResults(String tournamentId) {
		return results.stream().filter(r -> r[1].equals(tournamentId));
	}

	private long medals(String judokaId) {
		return judokaResults(judokaId).filter(r -> r[3].matches("[123]")).count();
	}

	private String medals(String judokaId, String competitionId, String place) {
		return String.valueOf(judokaResults(judokaId)
				.filter(r -> r[3].equals(place) && tournament(r[1])[2].equals(competitionId)).count());
	}

	private String[] judoka(String judokaId) {
		return judokas.stream().filter(j -> j[0].equals(judokaId)).findFirst().get();
	}

	private String[] tournament(String tournamentId) {
		return tournaments.stream().filter(t -> t[0].equals(tournamentId)).findFirst().get();
	}

	private String competition(String competitionId) {
		return competitions.stream().filter(c -> c[0].equals(competitionId)).findFirst().get()[1];
	}

	private static LocalDate date(String date) {
		return LocalDate.parse(date, DATE);
	}

	/**
	 * Full years from the birth date to the date of death, or to today.
	 */
	private static int age(String birth, String death) {
		return Period.between(date(birth), death.isEmpty() ? LocalDate.now() : date(death)).getYears();
	}
}
