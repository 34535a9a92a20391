-- the tables and sequences of the sync service; runs again without harm
CREATE SEQUENCE IF NOT EXISTS syncinfo_seq;
CREATE TABLE IF NOT EXISTS syncinfo (
	id numeric(20) PRIMARY KEY,
	synccode varchar(100),
	syncname varchar(100),
	syncdesc varchar(500),
	starttime timestamp,
	endtime timestamp,
	total bigint,
	failedtotal bigint,
	syncstatus varchar(10),
	create_date timestamp,
	update_date timestamp,
	fail_message text,
	parameters varchar(500),
	is_manual integer NOT NULL DEFAULT 0,
	create_by numeric(20),
	create_time timestamp,
	update_by numeric(20),
	update_time timestamp
);

CREATE SEQUENCE IF NOT EXISTS syncfailed_seq;
CREATE TABLE IF NOT EXISTS syncfailed (
	id numeric(20) PRIMARY KEY,
	sync_id bigint,
	fail_message text,
	create_by numeric(20),
	create_time timestamp,
	update_by numeric(20),
	update_time timestamp
);
